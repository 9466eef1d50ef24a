/*
 * Answers trading-calendar queries from a static map of dates to TradingDay records. The map is
 * loaded from the default Quandis source by the first instance created while the map is empty.
 * Both queries step one calendar day at a time and count only dates present in the map with
 * isTradingDay set. They clamp at the loaded minimum and maximum dates.
 */
package cn.peldetor.quantera.common.datacenter.basicdata;

import cn.peldetor.quantera.common.datacenter.DataCenter;
import cn.peldetor.quantera.common.datacenter.source.QuandisSource;
import cn.peldetor.quantera.common.type.data.BusinessType;
import cn.peldetor.quantera.common.type.data.TradingDay;
import cn.peldetor.quantera.common.type.query.TradingDayQuery;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradingDayDataManager {
    private static Map<LocalDate,TradingDay> tradingDayCache=new HashMap<>();
    private static LocalDate minDate;
    private static LocalDate maxDate;

    // 获取当前交易日往前N个交易日的日期（N为负数时往后）
    public LocalDate QueryBackwardDate(LocalDate endDate,int dateCount){
        LocalDate dateTime =endDate;
        int j=1;
        if (dateCount>0) {
            for (int i=0;i<dateCount;){
                // Steps back one calendar day per pass from endDate and counts only trading days.
                // For example, with endDate a Monday and dateCount 1, it checks Sunday and
                // Saturday, then stops at Friday if Friday is flagged as trading.
                dateTime=endDate.minusDays(j++);
                if (dateTime.compareTo(minDate)<=0)
                    return minDate;
                if (tradingDayCache.containsKey(dateTime))
                    if (tradingDayCache.get(dateTime).isTradingDay)
                        i++;
            }
            return dateTime;
        } else if (dateCount<0) {
            dateCount*=-1;
            for (int i=0;i<dateCount;){
                dateTime=endDate.plusDays(j++);
                if (dateTime.compareTo(maxDate)>=0)
                    return maxDate;
                if (tradingDayCache.containsKey(dateTime))
                    if (tradingDayCache.get(dateTime).isTradingDay)
                        i++;
            }
            return dateTime;
        } else {
            // With dateCount 0, endDate itself is returned when it is a trading day; otherwise
            // control falls through to find the nearest earlier one.
            if (tradingDayCache.containsKey(dateTime))
                if (tradingDayCache.get(dateTime).isTradingDay)
                    return dateTime;
        }
        //从当前日期向前找出最近的交易日并返回
        return QueryBackwardDate(endDate,1);
    }

    // 返回开始日期到结束日期中间交易日的个数
    public int QueryTradingDayCount(LocalDate startDate,LocalDate endDate){
        LocalDate date;
        int op=0;
        int dayCount=0;
        if (startDate.compareTo(minDate)<=0)
            startDate=minDate;
        if (endDate.compareTo(maxDate)>=0)
            endDate=maxDate;
        if (startDate.compareTo(endDate)<=0){
            // The count is inclusive at both ends, and the inner date test is needed because the
            // last pass steps one day past endDate. Friday to Monday checks four days and gives 2
            // if only Friday and Monday trade.
            for (date=startDate,op=0;date.compareTo(endDate)<=0;){
                date=startDate.plusDays(op++);
                if (date.compareTo(endDate)<=0 && tradingDayCache.containsKey(date))
                    if (tradingDayCache.get(date).isTradingDay)
                        dayCount++;
            }
        }
        return dayCount;
    }

    public TradingDayDataManager() {
        if (tradingDayCache.size()==0)
            InitTradingDayCache();
    }

    // 初始化交易日的缓存
    private void InitTradingDayCache(){
        // Bounds start at today, so the clamping range always includes today, even with no data.
        minDate=LocalDate.now();
        maxDate=LocalDate.now();
        TradingDayQuery query = new TradingDayQuery(BusinessType.INSTRUMENT);
        List<TradingDay> tradingDay = DataCenter.create(QuandisSource.def).tradingDate(query);
        for (TradingDay day : tradingDay) {
            if (day.tradingDate.compareTo(maxDate)>=0)
                maxDate=day.tradingDate;
            if (day.tradingDate.compareTo(minDate)<=0)
                minDate=day.tradingDate;
            if (!tradingDayCache.containsKey(day.tradingDate))
                tradingDayCache.put(day.tradingDate, day);
        }
    }
}
