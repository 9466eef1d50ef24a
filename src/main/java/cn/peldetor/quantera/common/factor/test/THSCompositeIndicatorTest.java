/*
 * Console harness for composite indicators. Each test fetches day bars for one stock symbol over a
 * window of N days ending today and prints the raw high/low/close rows. It then feeds the bars to
 * the indicator oldest first and, after each update, prints the newest value read back with
 * last(0). Each test builds its own indicator instance, and main runs only the VMA test.
 */
package cn.peldetor.quantera.common.factor.test;

import cn.peldetor.quantera.common.datacenter.HistoricalData;
import cn.peldetor.quantera.common.factor.composite.ADOSC;
import cn.peldetor.quantera.common.factor.composite.AMV;
import cn.peldetor.quantera.common.factor.composite.PBX;
import cn.peldetor.quantera.common.factor.composite.VMA;
import cn.peldetor.quantera.common.type.quotation.DayBarInfo;

import java.time.LocalDate;
import java.util.List;

public class THSCompositeIndicatorTest {

    public THSCompositeIndicatorTest() {
        super();
    }
    public static void main(String args[]){
        THSCompositeIndicatorTest ST=new THSCompositeIndicatorTest();
        // VMA is run with period 6 over a 120-day window; change this call to run another test.
        ST.VMAtest(6, 120);
    }
    /**
     * This is the same three-block dump as in SingleIndicatorTest: the first row of each block
     * holds 9 values and later rows hold 10. It prints no newline after the close row, so the
     * caller's following println ends that row.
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
 * 兰色 5日均线和 10日均线之间的差值
 * 剥头皮系统：分型是分笔成交所反应的，5、10日移动平均线由于太敏感了，难以作为指导性指标，但可以作为剥头皮系统的支撑线，找到适合市场趋势的时间框架是因地制宜的
 * 交易鳄鱼的精髓所在。用1分钟，5分钟，10分钟
 */
    public void AMVtest(int period,int time)
    {
        AMV obj=new AMV(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        printHLC(bars);
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            // The result is not taken from update; it is read back through last(0) after the
            // update, which assumes last(0) holds the value just computed.
            obj.update(bar);
            System.out.printf("%.6f  ", obj.last(0));
            if(i++%5==0)
                System.out.println();
        }
    }
/**
 * 趋势滤波
 */
    public void ADOSCtest(int period,int time)
    {
        ADOSC obj=new ADOSC();
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        printHLC(bars);
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            // Here the same update-then-read pattern is used, but rows end after every 4th value
            // instead of every 5th.
            obj.update(bar);
            System.out.printf("%.6f  ", obj.last(0));
            if(i++%4==0)
                System.out.println();
        }
    }
    public void PBXtest(int period,int time)
    {
        PBX obj=new PBX(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        printHLC(bars);
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            // PBX is fed only the closing price, unlike AMV and VMA, which take the whole bar.
            obj.update(bar.close);
            System.out.printf("%.6f  ", obj.last(0));
            if(i++%5==0)
                System.out.println();
        }
    }
/**
       高优先级，通过计算股票的短期成交量均线值，来反映股票在一定时间内的成交走势。
       THS_VOL_MA5,THS_VOL_MA10,THS_VOL_MA20分别为5日、10日、20日成交量均线值 
       V-均线:（VMA）：均线系统属趋势指标类，是最直观和最重要的技术分析指标。均线对战法的作用不容小觑，所有方面指标都与均线类指标密不可分。
                      本指标主要是记录任何一种成交记录的移动平均量，将均线由股票K线图搬到了指标图上，能够更好的把握价与量的变动特征。
 * @param period
 * @param time
 */
    public void VMAtest(int period,int time)
    {
        VMA obj=new VMA(period);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
        int i=1;
        System.out.println(obj.getName());
        System.out.println(LocalDate.now().minusDays(time));
        printHLC(bars);
        System.out.println();
        for(DayBarInfo bar:bars)
        {
            // VMA receives the full bar, which it needs for the bar's volume. The value printed is
            // read back with last(0), as in the other tests.
            obj.update(bar);
            System.out.printf("%.6f  ", obj.last(0));
            if(i++%5==0)
                System.out.println();
        }
    }
}
