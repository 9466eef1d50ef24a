/*
 * Console harness for single-series indicators. Each test method builds its own indicator, so no
 * state carries from one test to another. Most tests fetch day bars for one symbol over a window
 * of N days ending today, feed them to the indicator oldest first, and print each update result in
 * fixed-width rows. MTM, ROC and WMA are fed a synthetic series of squares instead, which lets the
 * output be checked by hand. Some tests first print the raw high/low/close rows with printHLC so
 * the indicator values can be compared with their inputs. main chooses the single test that runs.
 */
package cn.peldetor.quantera.common.factor.test;

import cn.peldetor.quantera.common.datacenter.HistoricalData;
import cn.peldetor.quantera.common.factor.single.indicators.AVGPRICE;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.factor.single.indicators.KAMA;
import cn.peldetor.quantera.common.factor.single.indicators.MEDPRICE;
import cn.peldetor.quantera.common.factor.single.indicators.MIDPOINT;
import cn.peldetor.quantera.common.factor.single.indicators.MIDPRICE;
import cn.peldetor.quantera.common.factor.single.indicators.MTM;
import cn.peldetor.quantera.common.factor.single.indicators.NVI;
import cn.peldetor.quantera.common.factor.single.indicators.PVI;
import cn.peldetor.quantera.common.factor.single.indicators.ROC;
import cn.peldetor.quantera.common.factor.single.indicators.ROCP;
import cn.peldetor.quantera.common.factor.single.indicators.ROCR;
import cn.peldetor.quantera.common.factor.single.indicators.ROCR100;
import cn.peldetor.quantera.common.factor.single.indicators.SMA;
import cn.peldetor.quantera.common.factor.single.indicators.TYPPRICE;
import cn.peldetor.quantera.common.factor.single.indicators.WCLPRICE;
import cn.peldetor.quantera.common.factor.single.indicators.WMA;
import cn.peldetor.quantera.common.factor.single.indicators.WilliamsR;
import cn.peldetor.quantera.common.type.quotation.DayBarInfo;

import java.time.LocalDate;
import java.util.List;

public class SingleIndicatorTest {

    public static void main(String[] args) {
        SingleIndicatorTest ST=new SingleIndicatorTest();
        // Only this one test runs, with period 10 over a 120-day window; change this call to run
        // another.
        ST.ROCR100test(10,120);
    }

    public SingleIndicatorTest() {
        super();
    }
/**
 * 指数平滑移动均线 （Exponential Moving Average）
 * 用法：收盘价移动平均的一种，其算法为：今日EMA=（今日收盘价-昨日EMA）★平滑系数+昨日EMA
 * 其中：平滑系数=2/（N+1）,N为指标参数天数
 * @param period
 */
    public void EMAtest(int period,int timeval){
        // A new EMA is created here, so the printed series begins from the first bar in the window
        // and no earlier history feeds into it.
        EMA ema=new EMA(period);
        // The window ends today, so results change from day to day. How many bars fall inside
        // timeval days depends on what dayBars returns, which is why the count is printed below.
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(timeval), LocalDate.now());
        int i=1;
        printHLC(bars);
        System.out.println(bars.size());
        System.out.println(LocalDate.now().minusDays(timeval));
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%20s", ema.update(bar.close));
            // i starts at 1 and is post-incremented, so the tested value is the bar's ordinal and
            // a row ends after the 5th, 10th, 15th value.
            if(i++%5==0)
                System.out.println();
        }
    }
/**
 * 动力指标
 * 用法：动力指标下穿其10天指数移动均线后卖出；上穿时买进
 * 计算：MTM=今日收盘价-周期日前的收盘价
 * @param period
 */
    public void MTMtest(int period)
    {
        MTM mtm=new MTM(period);
        System.out.println(mtm.getName());
        // The inputs are 0, 1, 4, 9, ... (i squared). Under the formula in the comment above,
        // period 10 at i=20 would give 400 − 100 = 300.
        for(int i=0;i<100;i++)
        {
            System.out.print(' ');
            System.out.print(mtm.update(i*i*1.0));
            // Breaks after i = 9, 19, 29 and so on, giving ten values per row.
            if(i%10==9)
                System.out.println();
        }
    }
/**
 * 假设N未5，6,8,10,12天均线
 * @param period
 */
    public void SMAtest(int period)
    {
        SMA sma=new SMA(period);
        System.out.println(sma.getName());
        // This test always uses a fixed 60-day window; only the period comes from the caller.
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(60), LocalDate.now());
        int i=1;
        System.out.println(LocalDate.now().minusDays(60));
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%20s", sma.update(bar.close));
            if(i++%5==0)
                System.out.println();
        }
    }
/**
 * 变动率指标
 * 计算公式：ROC=（收盘价-N日前收盘价）/N日前收盘价×100
 * 用法：同价格指标
 * @param period
 */
    public void ROCtest(int period)
    {
        ROC roc=new ROC(period);
        System.out.println(roc.getName());
        // Squares again: with period 10 at i=20, the formula gives (400 − 100) / 100 × 100 = 300.
        // At i equal to period, the value N steps back is 0, so the formula's divisor is zero; the
        // printed value there shows how ROC handles that case.
        for(int i=0;i<100;i++)
        {
            System.out.print(' ');
            System.out.printf("%20s", roc.update(i*i*1.0));
            // Breaks after i = 3, 7, 11, so four values per row.
            if(i%4==3)
                System.out.println();
        }
    }
/**
 * 加权移动平均线
 * 计算公式：WMA(CLOSE，M)=（1*CLOSE+2*CLOSE+3*CLOSE+......+M*CLOSE）/(1+2+3+......+CLOSE)×100
 * 用法：1、选择几条短期周期如5、10天的加权移动平均线，考察其中小周期的加权移动平均线向上或向下突破长周期的加权移动平均线时的交易信号；
 * 2、在市场的上涨期间，将小周期的加权移动平均线由下向上突破大周期的加权移动平均线视为买入信号；反之，则视为卖出信号。
 * 
 * @param period
 */
    public void WMAtest(int period)
    {
        WMA wma=new WMA(period);
        System.out.println(wma.getName());
        // The squares grow faster each step, so a weighted average that favours recent inputs
        // should stay above a plain average of the same window.
        for(int i=0;i<100;i++)
        {
            System.out.print(' ');
            System.out.printf("%20s", wma.update(i*i*1.0));
            // Breaks after i = 4, 9, 14, so five values per row.
            if(i%5==4)
                System.out.println();
        }
    }
/**
 * 威廉指标
 * 用法：
 *  指标大于80时超卖 卖？ 指标小于20时超买 买？
 * WR0STOC(K)=0.3×WR10+0.7×WR6
 * WR0STOC(D)=（2×WR0（K）+WR15）/3
 * @param period
 */
    public void WillianmsRtest(int period)
    {
        WilliamsR wr=new WilliamsR(period);
        System.out.println(wr.getName());
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(60), LocalDate.now());
        int i=1;
        for(DayBarInfo bar:bars)
        {
            // WilliamsR takes the whole bar rather than just the close, because it works from the
            // high and low range as well.
            System.out.printf("%20s", wr.update(bar));
            if(i++%5==0)
                System.out.println();
        }
    }
//打印最高价、最低价、收盘价
    public void printHLC(List<DayBarInfo> bars)
    {
        // Three passes over the same list print one field each. i starts at 1 and is
        // pre-incremented before the test, so the first row holds 9 values and later rows hold 10.
        // For example, the 9th bar raises i to 10 and ends the row.
        System.out.println(); 
        System.out.println("high");
        int i=1;
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%10s", bar.high);
            if(++i%10==0)
            {
                System.out.println();
            }
        }
        // Resetting i gives each block the same row layout.
        i=1;
        System.out.println();
        System.out.println("low");
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%10s", bar.low);
            if(++i%10==0)
            {
                System.out.println();
            }
        }
        System.out.println();
        System.out.println("close");
        i=1;
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%10s", bar.close);
            if(++i%10==0)
            {
                System.out.println();
            }
        }
        // Ends the last close row so that later output starts on a fresh line.
        System.out.println();
    }
/**
 * 量能不断放大,市场价格波动加速上升,同时 PVI持续上升
 * 量能不断缩小,市场价格波动减速萎缩,同时NVI持续下降
 * 量能不断放大,市场价格波动减速萎缩,同时 PVI不断下降
 * 量能不断缩小,市场价格波动加速上升,同时NVI不断上升
 * @param timeval
 */
    public void PVItest(int timeval)
    {
        PVI obj=new PVI();
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(timeval), LocalDate.now());
        int i=1;
        printHLC(bars);
        System.out.println(bars.size());
        System.out.println(LocalDate.now().minusDays(timeval));
        for(DayBarInfo bar:bars)
        {
            // PVI, and NVI below, are given the whole bar rather than a price, because they track
            // price against volume changes.
            System.out.printf("%20s", obj.update(bar));
            if(i++%5==0)
                System.out.println();
        }
    }

    public void NVItest(int timeval)
    {
        NVI obj=new NVI();
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(timeval), LocalDate.now());
        int i=1;
        printHLC(bars);
        System.out.println(bars.size());
        System.out.println(LocalDate.now().minusDays(timeval));
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%20s", obj.update(bar));
            if(i++%5==0)
                System.out.println();
        }
    }
/**
 * 最高价和最低价的平均值
 * 用法 最常用的前支撑线需阻力线 如果觉得太笼统 也可用来做方向判断 大于中值是多头 小于中值是空头
 * @param period
 * @param time
 */
    public void MIDPOINTtest(int period,int time)
    {
        MIDPOINT obj=new MIDPOINT(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            // "%.3f" needs a floating-point argument, so this relies on update returning a double
            // or float. Rows end after every 9th value.
            System.out.printf("%.3f  ", obj.update(bar));
            if(i++%9==0)
                System.out.println();
        }
    }
/**
 * 平均最高价和最低价的平均值
 * 用法 同上
 * @param period
 * @param time
 */
    public void MIDPRICEtest(int period,int time)
    {
        MIDPRICE obj=new MIDPRICE(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%.3f  ", obj.update(bar));
            if(i++%9==0)
                System.out.println();
        }
    }
/**
 * 平均价 中位价 代表价格 加权收盘价
 * @param period
 * @param time
 */
    public void AVGandMEDandTYPandWCLPRICEtest(int period,int time)
    {
        // The four price-transform objects take no period. Each one is fed the whole list in its
        // own pass below, so no object's output depends on another's.
        AVGPRICE obj1=new AVGPRICE();
        MEDPRICE obj2=new MEDPRICE();
        TYPPRICE obj3=new TYPPRICE();
        WCLPRICE obj4=new WCLPRICE();
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(LocalDate.now().minusDays(time));
        System.out.println(obj1.getName());
        i=1;
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            // The same bars list is iterated again for each object, and i is reset before each
            // block so every block keeps nine values per row.
            System.out.printf("%.3f  ", obj1.update(bar));
            if(i++%9==0)
                System.out.println();
        }
        System.out.println(obj2.getName());
        i=1;
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%.3f  ", obj2.update(bar));
            if(i++%9==0)
                System.out.println();
        }
        System.out.println(obj3.getName());
        i=1;
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%.3f  ", obj3.update(bar));
            if(i++%9==0)
                System.out.println();
        }
        System.out.println(obj4.getName());
        i=1;
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%.3f  ", obj4.update(bar));
            if(i++%9==0)
                System.out.println();
        }
    }
/**
 * KAMA指标 
 * 高效率可以使用比较小的周期乘数，得快速移动均线，比较敏感。低效率则要用比较大的周期乘数，转变为慢速移动均线。
 * 变量CHANGE表示价格变化量，在n周期内 VOLATILITY表示单个周期绝对价格变化量之和。效率比率Efficincy Ratio，表征价格变动同期内的的平均变化
 * 价格变化与波动比率
 * @param period
 * @param time
 */
    public void KAMAtest(int period,int time)
    {
        KAMA obj=new KAMA(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            // KAMA is fed closing prices only. Six decimals are printed so that small changes in
            // the adaptive average stay visible.
            System.out.printf("%.6f  ", obj.update(bar.close));
            if(i++%5==0)
                System.out.println();
        }
    }
/**
 * ROC指标的度量单位是百分比，ROCP是点数，若要取反应百分比则ROCP=（ROC+100）/100
 * @param period
 * @param time
 */
    public void ROCPtest(int period,int time)
    {
        ROCP obj=new ROCP(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            // ROCP, ROCR and ROCR100 below follow the same pattern: a fresh object over the same
            // window, fed closes, printed with six decimals at five per row.
            System.out.printf("%.6f  ", obj.update(bar.close));
            if(i++%5==0)
                System.out.println();
        }
    }
    public void ROCRtest(int period,int time)
    {
        ROCR obj=new ROCR(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%.6f  ", obj.update(bar.close));
            if(i++%5==0)
                System.out.println();
        }
    }
    public void ROCR100test(int period,int time)
    {
        ROCR100 obj=new ROCR100(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%.6f  ", obj.update(bar.close));
            if(i++%5==0)
                System.out.println();
        }
    }
}
