/*
 * Runs console checks for composite technical indicators by printing their output for comparison
 * by eye, with nothing asserted. Each check method builds one indicator, loads daily bars for
 * symbol 002690 (type STOCK) over a window that ends today, and passes the bars to that single
 * object one at a time in list order. main chooses which checks run, and most checks call printHLC
 * first to dump the raw high, low and close columns above the indicator values. The output depends
 * on the date of the run and on whatever HistoricalData returns for that window.
 */
package cn.peldetor.quantera.common.factor.test;

import cn.peldetor.quantera.common.datacenter.HistoricalData;
import cn.peldetor.quantera.common.factor.composite.ADOSC;
import cn.peldetor.quantera.common.factor.composite.ADVOL;
import cn.peldetor.quantera.common.factor.composite.ADX;
import cn.peldetor.quantera.common.factor.composite.ADXR;
import cn.peldetor.quantera.common.factor.composite.APO;
import cn.peldetor.quantera.common.factor.composite.AROON;
import cn.peldetor.quantera.common.factor.composite.AROONOSC;
import cn.peldetor.quantera.common.factor.composite.ATR;
import cn.peldetor.quantera.common.factor.composite.BBANDS;
import cn.peldetor.quantera.common.factor.composite.BOP;
import cn.peldetor.quantera.common.factor.composite.CCI;
import cn.peldetor.quantera.common.factor.composite.CMO;
import cn.peldetor.quantera.common.factor.composite.DEMA;
import cn.peldetor.quantera.common.factor.composite.DX;
import cn.peldetor.quantera.common.factor.composite.KDJ;
import cn.peldetor.quantera.common.factor.composite.MACD;
import cn.peldetor.quantera.common.factor.composite.MFI;
import cn.peldetor.quantera.common.factor.composite.MINUSDI;
import cn.peldetor.quantera.common.factor.composite.MINUSDM;
import cn.peldetor.quantera.common.factor.composite.NATR;
import cn.peldetor.quantera.common.factor.composite.OBV;
import cn.peldetor.quantera.common.factor.composite.OSC;
import cn.peldetor.quantera.common.factor.composite.PLUSDI;
import cn.peldetor.quantera.common.factor.composite.PLUSDM;
import cn.peldetor.quantera.common.factor.composite.PPO;
import cn.peldetor.quantera.common.factor.composite.RSI;
import cn.peldetor.quantera.common.factor.composite.SAR;
import cn.peldetor.quantera.common.factor.composite.SAREXT;
import cn.peldetor.quantera.common.factor.composite.STDDEV;
import cn.peldetor.quantera.common.factor.composite.T3;
import cn.peldetor.quantera.common.factor.composite.TEMA;
import cn.peldetor.quantera.common.factor.composite.TMA;
import cn.peldetor.quantera.common.factor.composite.TRIX;
import cn.peldetor.quantera.common.factor.composite.TRMA;
import cn.peldetor.quantera.common.factor.composite.ULTOSC;
import cn.peldetor.quantera.common.type.quotation.DayBarInfo;

import java.time.LocalDate;
import java.util.List;

/**
 * Has no fields, so every check is independent: each method creates its own indicator object, and
 * nothing carries over from one check to the next.
 */
public class TAlibCompositeIndicatorTest {

	/**
	 * Only the TRIX check (12 over 240 days) and the TRMA check (20 over 240 days) run; any other
	 * check runs only if a call to it is added here. Both objects are separate, so running them in
	 * sequence does not mix their state.
	 */
	public static void main(String[] args) {
		TAlibCompositeIndicatorTest ST = new TAlibCompositeIndicatorTest();
		ST.TRIXtest(12, 240);
		ST.TRMAtest(20, 240);
	}

	/**
	 * Prints the high, then the low, then the close of every bar as right-aligned 10-character
	 * columns, one block per field, in list order. No trailing newline follows the close block, so
	 * callers add a println before printing their own header.
	 */
	public void printHLC(List<DayBarInfo> bars) {
		System.out.println();
		System.out.println("high");
		int i = 1;
		for(DayBarInfo bar:bars) {
			System.out.printf("%10s",bar.high);
			// i starts at 1 and is incremented before the test, so the first row breaks after 9
			// values (i reaches 10) and later rows break after every 10. With 25 bars, the rows
			// hold 9, 10 and 6 values.
			i++;
			if(i%10==0)
				System.out.println();	
		}
		// i is reset so the low block wraps at the same positions as the high block.
		i = 1;
		System.out.println();
		System.out.println("low");
		for(DayBarInfo bar:bars) {
			System.out.printf("%10s",bar.low);
			i++;
			if(i%10==0)
				System.out.println();	
		}
		// This println ends the partial last row of the low block before the close label is
		// printed.
		System.out.println();
		System.out.println("close");
		i = 1;
		for(DayBarInfo bar:bars) {
			System.out.printf("%10s",bar.close);
			i++;
			if(i%10==0)
				System.out.println();	
		}
	}

	public void ADXtest(int period,int time) {
		ADX obj = new ADX(period);
		// The window is LocalDate.now() minus time calendar days through today. How many bars that
		// yields depends entirely on HistoricalData.
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
    	int i = 1;
    	System.out.println(obj.getName());
    	System.out.println(LocalDate.now().minusDays(time));
    	for(DayBarInfo bar:bars) {
    			// The whole bar goes to update, so the indicator sees high, low and close
    			// together. %20s accepts any value, including null, and pads it to width 20
    			// without truncating longer text.
    			System.out.printf("%20s",obj.update(bar));
    			// Post-increment compares the old value of i, so a newline follows the 5th, 10th,
    			// and later values. Every row holds exactly five values, unlike the first row of
    			// printHLC.
    			if(i++%5==0)
    				System.out.println();	
    	}
	}

	public void ATRtest(int period) {
		ATR atr = new ATR(period);
		// The window here is fixed at 150 days rather than taken from a parameter.
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(150), LocalDate.now());
		int i = 1;
		System.out.println(LocalDate.now().minusDays(150));
		System.out.println("high");
		// This repeats the printHLC layout inline but prints no newline before each label. A label
		// can therefore end up on the same line as the last partial row of the previous block.
		for(DayBarInfo bar:bars) {
			System.out.printf("%10s",bar.high);
			i++;
			if(i%10==0)
				System.out.println();	
		}
		i = 1;
		System.out.println("low");
		for(DayBarInfo bar:bars) {
			System.out.printf("%10s",bar.low);
			i++;
			if(i%10==0)
				System.out.println();	
		}
		System.out.println("close");
		i = 1;
		for(DayBarInfo bar:bars) {
			System.out.printf("%10s",bar.close);
			i++;
			if(i%10==0)
				System.out.println();	
		}
		i = 1;
		System.out.println(atr.getName());
		for(DayBarInfo bar:bars) {
			// The format string joins into "%.8f  ", so update must return a float, double or
			// BigDecimal. Any other type makes printf throw IllegalFormatConversionException.
			System.out.printf("%.8f"+"  ",atr.update(bar));
			// Wraps after every sixth ATR value.
			if(i++%6==0)
				System.out.println();	
		}
	}

	public void CCItest(int period) {
		CCI cci = new CCI(period);
		// CCI uses a fixed 60-day window and, like ATR, receives whole bars.
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(60), LocalDate.now());
		int i = 1;
		System.out.println(LocalDate.now().minusDays(60));
		printHLC(bars);
		// Ends the last partial close row left by printHLC before the indicator name is printed.
		System.out.println();
		System.out.println(cci.getName());
		for(DayBarInfo bar:bars) {
				System.out.printf("%20s",cci.update(bar));
				if(i++%5==0)
					System.out.println();	
		}
	}

	public void DEMAtest(int period) {
		DEMA dema = new DEMA(period);
		// The name is printed before the bars are fetched, and no start date is printed for this
		// check.
		System.out.println(dema.getName());
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(60), LocalDate.now());
    	int i = 1;
    	for(DayBarInfo bar:bars) {
    		// DEMA receives only the closing price of each bar, not the whole bar.
    		System.out.printf("%20s",dema.update(bar.close));
    		if(i++%5==0)
    			System.out.println();
    	}
	}

	public void MACDtest(int m,int n,int k,int time) {
		// The three integers are passed to MACD in their given order, and MACD is then fed closing
		// prices only.
		MACD macd = new MACD(m,n,k);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println(macd.getName());
		for(DayBarInfo bar:bars) {
			System.out.printf("%20s",macd.update(bar.close));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void MFItest(int period,int time) {
		MFI mfi = new MFI(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
    	int i = 1;
    	System.out.println(mfi.getName());
    	System.out.println(LocalDate.now().minusDays(time));
    	for(DayBarInfo bar:bars) {
    			System.out.printf("%20s",mfi.update(bar));
    			if(i++%5==0)
    				System.out.println();	
    	}
	}

		public void OBVtest(int period,int time) {
			OBV obj = new OBV(period);
			List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
	    	int i = 1;
	    	// Prints the object through its toString rather than getName, so the header text
	    	// depends on how OBV renders itself.
	    	System.out.println(obj);
	    	System.out.println(LocalDate.now().minusDays(time));
	    	for(DayBarInfo bar:bars) {
	    			System.out.printf("%20s",obj.update(bar));
	    			if(i++%5==0)
	    				System.out.println();	
	    	}
		}

	public void PLUSDItest(int period,int time) {
		PLUSDI obj = new PLUSDI(period);
		System.out.println(obj.getName());
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
    	int i = 1;
    	System.out.println(obj.getName());
    	System.out.println(LocalDate.now().minusDays(time));
    	for(DayBarInfo bar:bars) {
    			// PLUSDI receives whole bars, in the same way as the MINUSDI and DX checks that
    			// follow.
    			System.out.printf("%20s",obj.update(bar));
    			if(i++%5==0)
    				System.out.println();	
    	}
	}

	public void MINUSDItest(int period,int time) {
		MINUSDI obj = new MINUSDI(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
    	int i = 1;
    	System.out.println(obj.getName());
    	System.out.println(LocalDate.now().minusDays(time));
    	for(DayBarInfo bar:bars) {
    			System.out.printf("%20s",obj.update(bar));
    			if(i++%5==0)
    				System.out.println();	
    	}
	}

	public void DXtest(int period,int time) {
		DX obj = new DX(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
    	int i = 1;
    	System.out.println(obj.getName());
    	System.out.println(LocalDate.now().minusDays(time));
    	for(DayBarInfo bar:bars) {
    			// A wider %25s column is used here, so each row of five values is 125 characters
    			// wide.
    			System.out.printf("%25s",obj.update(bar));
    			if(i++%5==0)
    				System.out.println();	
    	}
		}

	public void PPOtest(int periodshort ,int periodlong,int time) {
		// Takes two periods and is fed closing prices only.
		PPO obj = new PPO(periodshort,periodlong);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		for(DayBarInfo bar:bars) {
			System.out.printf("%22s",obj.update(bar.close));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void RSItest(int period,int time) {
		RSI obj = new RSI(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		for(DayBarInfo bar:bars) {
			// RSI receives closes only, printed in 22-character columns, five per row.
			System.out.printf("%22s",obj.update(bar.close));
			if(i++%5==0)
				System.out.println();
		}
	}

	/**
	 * This is one of the two checks that main runs. It feeds closing prices to TRIX and prints
	 * each return value.
	 */
	public void TRIXtest(int period,int time) {
		TRIX obj = new TRIX(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		for(DayBarInfo bar:bars) {
			System.out.printf("%22s",obj.update(bar.close));
			if(i++%5==0)
				System.out.println();
		}
	}

	/**
	 * This is the second check that main runs. It feeds closing prices to TRMA over the same kind
	 * of window.
	 */
	public void TRMAtest(int period,int time) {
		TRMA obj = new TRMA(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		for(DayBarInfo bar:bars) {
			System.out.printf("%22s",obj.update(bar.close));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void KDJtest(int rsvperiod,int kperiod,int dperiod,int time) {
		// The three periods go to the KDJ constructor in the order rsvperiod, kperiod, dperiod.
		KDJ obj = new KDJ(rsvperiod,kperiod,dperiod);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println("");
		for(DayBarInfo bar:bars) {
			// The return value of update is discarded. The printed value is read afterwards from K
			// through last(0), so it always reflects the bar just passed in.
			obj.update(bar);
			System.out.printf("%22s",obj.K.last(0));
			if(i++%5==0)
				System.out.println();
		}
		
	}

	public void STDtest(int period,int time) {
		STDDEV obj = new STDDEV(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// The standard-deviation check feeds closes only and wraps after every sixth value.
			System.out.printf("%20s",obj.update(bar.close));
			if(i++%6==0)
				System.out.println();
		}
	}

	public void BBandtest(int period,int time) {
		BBANDS obj = new BBANDS(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK",LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		System.out.println();
		for(DayBarInfo bar:bars) {
			// Java evaluates method arguments left to right, so update runs before the lower and
			// upper band caches are read. Each line therefore shows the return value followed by
			// the lower and upper band for the same bar. Moving the band reads ahead of update
			// would print the previous bar's bands.
			System.out.printf("%20s"+" "+"%20s"+" "+"%20s",obj.update(bar),obj.LOWERBAND.cache.last(0),obj.UPPERBAND.cache.last(0));
			// Any integer modulo 1 is 0, so this test always passes and each bar gets its own line
			// of three values.
			if(i++%1==0)
				System.out.println();	
		}
	}

	public void TEMAtest(int period,int time) {
		TEMA obj = new TEMA(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// TEMA, like the TMA and T3 checks below, is fed closing prices and printed in
			// 20-character columns.
			System.out.printf("%20s",obj.update(bar.close));
			if(i++%6==0)
				System.out.println();
		}
	}

	public void TMAtest(int period,int time) {
		TMA obj = new TMA(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			System.out.printf("%20s",obj.update(bar.close));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void T3test(int period,int time) {
		T3 obj = new T3(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			System.out.printf("%20s",obj.update(bar.close));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void MINUSDMtest(int period,int time) {
		MINUSDM obj = new MINUSDM(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// MINUSDM receives whole bars, and the output wraps after six values per row.
			System.out.printf("%20s",obj.update(bar));
			if(i++%6==0)
				System.out.println();
		}
	}

		public void PLUSDMtest(int period,int time) {
			PLUSDM obj = new PLUSDM(period);
			List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
			int i = 1;
			System.out.println(obj.getName());
			System.out.println(LocalDate.now().minusDays(time));
			printHLC(bars);
			System.out.println();
			for(DayBarInfo bar:bars) {
				// PLUSDM mirrors the MINUSDM check: whole bars, six values per row.
				System.out.printf("%20s",obj.update(bar));
				if(i++%6==0)
					System.out.println();
			}	
		}

	public void SARtest(int period,int time) {
		// SAR is built with its no-argument constructor and receives whole bars.
		SAR obj = new SAR();
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK",LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			System.out.printf("%20s",obj.update(bar));
			if(i++%6==0)
				System.out.println();
		}
	}

	public void NATRtest(int period,int time) {
		NATR obj = new NATR(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK",LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// NATR receives whole bars, five values per row.
			System.out.printf("%20s",obj.update(bar));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void SAREXTtest(int period,int time) {
		// SAREXT, like SAR, is built with no arguments and fed whole bars.
		SAREXT obj = new SAREXT();
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			System.out.printf("%20s",obj.update(bar));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void ADXRtest(int period,int time) {
		ADXR obj = new ADXR(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// ADXR receives whole bars, five values per row.
			System.out.printf("%20s",obj.update(bar));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void POtest(int period,int time) {
		// APO is built with the fixed arguments 2 and 4 and fed closing prices.
		APO obj = new APO(2,4);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// %.6f requires a floating-point or BigDecimal return from update; two spaces separate
			// the values instead of a fixed column width.
			System.out.printf("%.6f"+"  ",obj.update(bar.close));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void AROONUPtest(int period,int time) {
		AROON obj = new AROON(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// This check prints the return value of update directly, while the AROONDOWN check
			// below reads a field after calling update.
			System.out.printf("%.6f"+"  ",obj.update(bar));
			if(i++%5==0)
				System.out.println();	
		}
	}

	public void AROONDOWNtest(int period,int time) {
		AROON obj = new AROON(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// update is called only for its side effect. The value printed next is read from
			// AROONDOWN with last(0) after this bar has been added.
			obj.update(bar);
			System.out.printf("%.6f"+"  ",obj.AROONDOWN.last(0));
			if(i++%5==0)
				System.out.println();	
		}
	}

	public void AROONOSCtest(int period,int time) {
		AROONOSC obj = new AROONOSC(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// The oscillator is updated first and then read back with last(0). Swapping these two
			// lines would print the value for the previous bar.
			obj.update(bar);
			System.out.printf("%.6f"+"  ",obj.last(0));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void BOPtest(int period,int time) {
		BOP obj = new BOP();
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// BOP has a no-argument constructor and is read back with last(0) after each whole
			// bar.
			obj.update(bar);
			System.out.printf("%.6f"+"  ",obj.last(0));
			if(i++%5==0)
				System.out.println();
		}
	}

		public void ULTOSCtest(int period1,int period2,int period3,int time) {
			// The three periods are passed to ULTOSC in the order given; each bar is added and the
			// newest value is read back with last(0).
			ULTOSC obj = new ULTOSC(period1,period2,period3);
			List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
			int i = 1;
			System.out.println(obj.getName());
			System.out.println(LocalDate.now().minusDays(time));
			printHLC(bars);
			System.out.println();
			for(DayBarInfo bar:bars) {
				obj.update(bar);
				System.out.printf("%.6f"+"  ",obj.last(0));
				if(i++%5==0)
					System.out.println();
			}
		}

	public void CMOtest(int period,int time) {
		CMO obj = new CMO(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// CMO is fed only the close, then queried with last(0) for the value just produced.
			obj.update(bar.close);
			System.out.printf("%.6f"+"  ",obj.last(0));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void OSCtest(int period,int time) {
		OSC obj = new OSC(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// OSC follows the same close-then-last(0) sequence as CMO.
			obj.update(bar.close);
			System.out.printf("%.6f"+"  ",obj.last(0));
			if(i++%5==0)
				System.out.println();
		}
	}

	public void ADVOLtest(int period,int time) {
		ADVOL obj = new ADVOL(period);
		List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
		int i = 1;
		System.out.println(obj.getName());
		System.out.println(LocalDate.now().minusDays(time));
		printHLC(bars);
		System.out.println();
		for(DayBarInfo bar:bars) {
			// ADVOL receives whole bars and is read back with last(0).
			obj.update(bar);
			System.out.printf("%.6f"+"  ",obj.last(0));
			if(i++%5==0)
				System.out.println();
		}
	}

		public void ADOSCtest(int period,int time) {
			// ADOSC is built with its no-argument constructor.
			ADOSC obj = new ADOSC();
			List<DayBarInfo> bars = HistoricalData.dayBars("002690", "STOCK", LocalDate.now().minusDays(time), LocalDate.now());
			int i = 1;
			System.out.println(obj.getName());
			System.out.println(LocalDate.now().minusDays(time));
			printHLC(bars);
			System.out.println();
			for(DayBarInfo bar:bars) {
				obj.update(bar);
				System.out.printf("%.6f"+"  ",obj.last(0));
				// Wraps after every fourth value, so each row holds four ADOSC outputs.
				if(i++%4==0)
					System.out.println();
			}
		}
	
}
