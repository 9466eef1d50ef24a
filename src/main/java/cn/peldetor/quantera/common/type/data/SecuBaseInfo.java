/*
 * Descriptive data for one security: its name, short spelling, publish date, status and three
 * industry levels, held in a TimeUnit subtype. The constructor fills the inherited secuCode,
 * exchangeID and tradingTime from its arguments. It turns the integer status into a SecuStatuType
 * through parse.
 */
package cn.peldetor.quantera.common.type.data;

import cn.peldetor.quantera.common.type.quotation.TimeUnit;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class SecuBaseInfo extends TimeUnit {
    public final String SecuName;
    public final String SpellShort;
    public final LocalDate PublishDate;
    public final SecuStatuType SecuStatus;
    public final String Industry1;
    public final String Industry2;
    public final String Industry3;

    public SecuBaseInfo(String secuCode,
                        ExchangeType exchangeType,
                        LocalDateTime upd,
                        String SecuName,
                        String SpellShort,
                        LocalDate PublishDate,
                        int SecuStatus,
                        String Industry1,
                        String Industry2,
                        String Industry3) {
        this.secuCode = secuCode;
        this.exchangeID = exchangeType;
        this.tradingTime = upd;
        this.SecuName = SecuName;
        this.SpellShort = SpellShort;
        this.PublishDate = PublishDate;
        // Any code outside 0 to 5 becomes Quit, so an unexpected status value is not rejected
        // here.
        this.SecuStatus = SecuStatuType.parse(SecuStatus);
        this.Industry1 = Industry1;
        this.Industry2 = Industry2;
        this.Industry3 = Industry3;
    }

    /**
     * This type holds no price field, so it always reports 0.
     */
    @Override
    public double price() {
        return 0;
    }
}
