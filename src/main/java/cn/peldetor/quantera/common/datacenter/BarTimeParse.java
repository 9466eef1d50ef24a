package cn.peldetor.quantera.common.datacenter;

import cn.peldetor.quantera.common.type.data.TimeFrame;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 根据分钟线时间获取分钟线
 * 
 *
 */
public class BarTimeParse {
	//中金所TICK
	private static int cffexAm = 135;
	private static int cffexPm = 135;
	//自2016年起，沪深300、上证50、中证500期货交易时间变更
	private static int cffexAmFrom2016 = 120;
	private static int cffexPmFrom2016 = 120;
	
	/**
	 * 一般品种的分钟线
	 */
	private static int to2300=120;
	private static int to2330=150;
	private static int to0100=240;
	private static int to0230=330;
	private static int Am1=75;
	private static int Am2=60;
	private static int Pm=90;

	/**
	 * Each array holds {start, length} pairs in minutes after midnight. A session covers minutes
	 * start+1 through start+length, so 555,135 gives 556 (9:16) through 690 (11:30).
	 */
	static int[]cffexTime={555,cffexAm,780,cffexPm};// 9:15 到11:30  13:00到15:15
	static int[]cffexTimeFrom2016={570,cffexAmFrom2016,780,cffexPmFrom2016};//9:30到11:30  13:00到15:00
	/**
	 * -180 is 21:00 of the previous evening, because DataHandler subtracts 1440 from times at or
	 * after 18:00.
	 */
	static int[]to2300Time={-180,to2300,540,Am1,630,Am2,810,Pm};
	static int[]to2330Time={-180,to2330,540,Am1,630,Am2,810,Pm};
	static int[]to0100Time={-180,to0100,540,Am1,630,Am2,810,Pm};
	static int[]to0230Time={-180,to0230,540,Am1,630,Am2,810,Pm};
	static int[]nomalTime={540,Am1,630,Am2,810,Pm};

	/**
	 * The keys are int[], which hash by identity, so a lookup only hits when it is given these
	 * same static arrays.
	 */
	static Hashtable<int[], BarTimeParse> createBarTimeTable(){
		Hashtable<int[], BarTimeParse> TradingTimeToBarTime=new Hashtable<int[], BarTimeParse>();
		TradingTimeToBarTime.put(cffexTime, new BarTimeParse(cffexTime));
		TradingTimeToBarTime.put(cffexTimeFrom2016, new BarTimeParse(cffexTimeFrom2016));
		TradingTimeToBarTime.put(nomalTime, new BarTimeParse(nomalTime));
		TradingTimeToBarTime.put(to2300Time, new BarTimeParse(to2300Time));
		TradingTimeToBarTime.put(to2330Time, new BarTimeParse(to2330Time));
		TradingTimeToBarTime.put(to0100Time, new BarTimeParse(to0100Time));
		TradingTimeToBarTime.put(to0230Time, new BarTimeParse(to0230Time));
		return TradingTimeToBarTime;
	}
	public List<Integer> StartMinitue=new ArrayList<Integer>();
	private List<Integer> TradingMinitue=new ArrayList<Integer>();
	private Hashtable<Integer, Integer> TradingMinitueToIndex=new Hashtable<Integer, Integer>();
	/**
	 * 填入时间段 {开始时间，时间差,开始时间,时间差...n}
	 * @param tradingtime
	 */
	public BarTimeParse(int[]tradingtime){
		for(int i=0;i<tradingtime.length;i+=2){
			// This holds the first trading minute of each session, which is start+1.
			StartMinitue.add(tradingtime[i]+1);
			for(short minitue=1;minitue<=tradingtime[i+1];minitue++){ 
				TradingMinitue.add(tradingtime[i]+minitue);
				TradingMinitueToIndex.put(tradingtime[i]+minitue, TradingMinitue.size()-1);
			}
		}
	}
	/**
	 * 判断是否再该分钟线范围内
	 * @param minitue 统一到下一分钟 xx:xx:00,xx:xx:01秒的tick在xx:xx的分钟线上
	 */
	
	protected boolean CheckIn(int minitue){
		return TradingMinitueToIndex.containsKey(minitue);
	}
	/**
	 * 获取更新父级的分钟线时间
	 * @param Minitue 分钟数 统一到下一分钟 xx:xx:00,xx:xx:01秒的tick在xx:xx的分钟线上
	 * @param timeFrame
	 */
	public int GetParentBarTime(int Minitue,TimeFrame timeFrame){
		try{
			int timeF=timeFrame.value()/60;
			if(!TradingMinitueToIndex.containsKey(Minitue))
				return Integer.MIN_VALUE;
			int indexAtTradingTime=TradingMinitueToIndex.get(Minitue);
			// The 0-based index becomes a count of trading minutes and is rounded up to a multiple
			// of the frame's minutes, so a bar counts trading minutes and can run across breaks.
			// With nomalTime and MIN_30, minute 631 has index 75; 76 rounds up to 90,
			// which gives get(89) = 645.
			indexAtTradingTime++;
			int Yushu=indexAtTradingTime%timeF;
			if(Yushu!=0)
				indexAtTradingTime+=((timeF)-Yushu);
			// The last bar of the day is cut short at the final trading minute.
			if(indexAtTradingTime>TradingMinitue.size())
				indexAtTradingTime=TradingMinitue.size();
			return TradingMinitue.get(indexAtTradingTime-1);
		}
		catch (Exception e) {
			return Integer.MIN_VALUE;
		}
		
	}
	
}
