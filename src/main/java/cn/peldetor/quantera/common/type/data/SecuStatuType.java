/*
 * Status values for a security, decoded from integer codes 0 to 5 in declaration order.
 */
package cn.peldetor.quantera.common.type.data;

public enum SecuStatuType {
    Normal,
    Publish,
    Suspend,
    Delist,
    Failed,
    Quit;

    public static SecuStatuType parse(int code) {
        // Quit is the fallback, so any code outside 0 to 5, such as -1 or 6, also gives Quit.
        SecuStatuType type = Quit;
        switch (code) {
            case 0: {
                type = Normal; break;
            }
            case 1: {
                type = Publish; break;
            }
            case 2: {
                type = Suspend; break;
            }
            case 3: {
                type = Delist; break;
            }
            case 4: {
                type = Failed; break;
            }
            case 5: {
                type = Quit; break;
            }
        }
        return type;
    }
}
