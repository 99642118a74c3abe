package fentavan.unpdsb.Utils;

/**
 * Intent extra keys and request codes. The request codes are distinct.
 */
public class Param {
    /**
     * Extra for LoginActivity: "1" returns to the caller after login, "2" goes to MainActivity.
     */
    public static final String Login = "login";

    public static final int SelectAddr = 2001;
    public static final int addAddress = 2002;
    public static final int addBank = 2003;
    public static final int chooseWithDraw = 2004;
    public static final int selectConsigneename = 2005;
    public static final int selectSkill = 2006;
    public static final int seltime = 2007;
}
