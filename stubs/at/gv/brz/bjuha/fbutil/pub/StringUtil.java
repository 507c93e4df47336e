/*
 * Stand-in for StringUtil of the maker's utility library at.gv.brz.bjuha.fbutil.pub, which no
 * registry serves. Only the members this project calls.
 */
package at.gv.brz.bjuha.fbutil.pub;

import org.apache.commons.lang3.StringUtils;

public final class StringUtil {
    private StringUtil() {

    }

    public static boolean isGoodString(final String text) {
        return StringUtils.isNotBlank(text);
    }
}
