/*
 * Fetches about 60 days of day bars for one stock symbol and feeds each closing price, in order,
 * to a 12-period EMA. It prints the running average after every bar, numbered from 1.
 */
package cn.peldetor.quantera.common.factor.test;

import cn.peldetor.quantera.common.datacenter.HistoricalData;
import cn.peldetor.quantera.common.factor.single.indicators.EMA;
import cn.peldetor.quantera.common.type.quotation.DayBarInfo;

import java.time.LocalDate;
import java.util.List;

public class EMAtest {
    public static void main(String[] args)
    {
        int peroid=12;
        double a=0.0;
        EMA _ema=new EMA(peroid);
        List<DayBarInfo> bars=HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(60), LocalDate.now());
        int i=1;
        for(DayBarInfo bar:bars)
        {
            a=_ema.update(bar.close);
            System.out.printf("the %d day ",i++);
            System.out.println(a);
        }
    }
}
