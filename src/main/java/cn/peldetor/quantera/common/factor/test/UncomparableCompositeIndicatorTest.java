/*
 * Console harness for further composite indicators (ADX, ADVOL, ARBR, ASI, CR, DMA). Each test
 * fetches day bars for one stock symbol over a window of N days ending today, feeds them to a
 * fresh indicator oldest first, and prints each update result in 20- or 22-character columns, five
 * per row. The ARBR test also reads the cache of the BR sub-indicator directly and prints its
 * stored values in a second block. main chooses which single test runs.
 */
package cn.peldetor.quantera.common.factor.test;

import cn.peldetor.quantera.common.datacenter.HistoricalData;
import cn.peldetor.quantera.common.factor.composite.ADVOL;
import cn.peldetor.quantera.common.factor.composite.ADX;
import cn.peldetor.quantera.common.factor.composite.ARBR;
import cn.peldetor.quantera.common.factor.composite.ASI;
import cn.peldetor.quantera.common.factor.composite.CR;
import cn.peldetor.quantera.common.factor.composite.DMA;
import cn.peldetor.quantera.common.type.quotation.DayBarInfo;

import java.time.LocalDate;
import java.util.List;

public class UncomparableCompositeIndicatorTest {

    public UncomparableCompositeIndicatorTest() {
        super();
    }
    public static void main(String args[]){
        UncomparableCompositeIndicatorTest ST=new UncomparableCompositeIndicatorTest();
        // Only DMAtest runs, over a 60-day window; change this call to run another test.
        ST.DMAtest(10, 60);
    }
    /**
     * This dump has the same layout as the others: the first row of each block holds 9 values and
     * later rows 10. It ends with no trailing newline.
     */
    public void printHLC(List<DayBarInfo> bars)
    {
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
    }
    /**
 * 方向移动指标，通过比较股票每日最高价，最低价的数据，来分析股票多空方力量的对比，判断股票的运行方向，通常由+DI、-DI、ADX、ADXR四条线组成。
 * 趋势类指标主要通过判断股票价格在涨跌过程中是否存在趋势而产生的，能够协助投资者进行压力支撑的分析。
 * ADX通常也被称做趋势指标，它很好的反应出股票行情变化和特征。ADX越上升，说明股市行情的趋势越明显。ADX在40-60时，市场很可能处在单边上涨或下跌的过程中。
 * 当ADX从上升逐渐转为下跌时，市场可能从单边上涨或者单边下跌转换为宽幅上下震荡；当ADX从下跌逐渐转为上升时，市场可能转为单边上涨或者下跌。
 * PDI（+DI）在上升，市场多头占优势； MDI（-DI）在上升，市场空头占优势；MDI从下上穿+DI，应该买入；
 * PDI从下上穿MDI，应该买入；MDI从上下穿MDI，应该卖出；PDI从上下穿+DI，应该卖出。
 */
    public void ADXtest(int period,int time)
    {
        ADX obj=new ADX(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        for(DayBarInfo bar:bars)
        {
            // "%20s" formats whatever update returns through its string form, so a change to the
            // return type would not break this line.
            System.out.printf("%20s", obj.update(bar));
            if(i++%5==0)
                System.out.println();
        }
    }
    public void ADVOLtest(int period,int time)
    {
        ADVOL obj=new ADVOL(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        for(DayBarInfo bar:bars)
        {
            // These columns are two characters wider than in ADXtest so that longer values stay
            // aligned.
            System.out.printf("%22s", obj.update(bar));
            if(i++%5==0)
                System.out.println();
        }
    }
    /**
 * 情绪指标
 * 1.AR值和BR值说明人气旺；BR值大于AR值，且BR值低于300 表示行情处于盘整整理阶段，一旦 
 * AR、BR突破300，形成喇叭形，预示行情的高峰期或低潮期
 * 2.横盘时，AR与BR均跌至100附近，表明人气衰落，行情动荡调整
 * 3.BR>300；AR>150清盘时可买进；AR<50买进
 */
    public void ARBRtest(int period,int time)
    {
        ARBR obj=new ARBR(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%22s", obj.update(bar));
            if(i++%5==0)
                System.out.println();
        }
        // j ends equal to the number of bars, the same as bars.size(), and the loop below uses it
        // as the starting index.
        int j=0;
        for(DayBarInfo bar:bars)
            j++;
        System.out.println();
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            // --j decrements before the call, so the indexes run from count − 1 down to 0. With 3
            // bars, this reads last(2), last(1), last(0). It also relies on ARBR exposing its BR
            // field and that field's cache.
            System.out.printf("%22s", obj.BR.cache.last(--j));
            // i is not reset and carries on from the first loop. With 7 bars, the first loop
            // leaves i at 8, so this block's first break comes after its 3rd value, when i reaches
            // 10.
            if(i++%5==0)
                System.out.println();
        }
    }
    public void ASItest(int period,int time)
    {
        ASI obj=new ASI(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        for(DayBarInfo bar:bars)
        {
            // ASI and CR below receive whole bars, since they read more than the close.
            System.out.printf("%22s", obj.update(bar));
            if(i++%5==0)
                System.out.println();
        }
    }
    public void CRtest(int period,int time)
    {
        CR obj=new CR(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%22s", obj.update(bar));
            if(i++%5==0)
                System.out.println();
        }
    }
/**
 * 一般用法：
 * DDD和其移动平均线AMA形成交叉时，考虑以下第一个或多个用法：
 * 第1个用法：如果DDD>0，则在DDD和AMA共同上行情况下，DDD上穿AMA，或者在DDD和AMA共同下行情况下，则考虑买入信号。
 * 第2个用法：如果DDD＜0，则在DDD和AMA共同下行情况下，DDD下穿AMA，或者在DDD和AMA共同上行情况下，则考虑卖出信号。
 * 第3个用法：如果DDD处在0附近一段区间：如果DDD上穿AMA，可能是买入信号；如果DDD下穿AMA，可能是卖出信号。
 */
    public void DMAtest(int period,int time)
    {
        // DMA is built with no arguments and is fed closing prices only, so the printed values do
        // not depend on period.
        DMA obj=new DMA();
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        for(DayBarInfo bar:bars)
        {
            System.out.printf("%22s", obj.update(bar.close));
            if(i++%5==0)
                System.out.println();
        }
    }
}
