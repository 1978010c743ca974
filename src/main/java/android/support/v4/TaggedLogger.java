/*
 * Logs to android.util.Log under a fixed tag, prefixing every message with a bracketed list of
 * extra tags and formatting any arguments with String.format. The lowest loggable priority for the
 * tag is computed once, at construction, so debug output is gated by that cached level, while
 * error is always written.
 */
package android.support.v4;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

public class TaggedLogger {
    private final int level;
    private final GmsLogger logger;
    private final String messagePrefix;
    private final String tag;

    public TaggedLogger(String str, String... strArr) {
        this(str, joinTags(strArr));
    }

    private static String joinTags(String[] strArr) {
        if (strArr.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (String str : strArr) {
            // The length check skips the comma before the first tag; for example, tags a and b
            // give "[a,b] ".
            if (sb.length() > 1) {
                sb.append(",");
            }
            sb.append(str);
        }
        sb.append(']').append(' ');
        return sb.toString();
    }

    private TaggedLogger(String str, String str2) {
        this.messagePrefix = str2;
        this.tag = str;
        this.logger = new GmsLogger(str);
        int i = Log.VERBOSE;
        // Finds the lowest priority, from VERBOSE to ASSERT, that the tag allows. If none is
        // allowed, level ends at ASSERT + 1 and isLoggable is false for every priority; a tag set
        // to INFO gives level 4, which suppresses debug.
        while (Log.ASSERT >= i && !Log.isLoggable(this.tag, i)) {
            i++;
        }
        this.level = i;
    }

    public boolean isLoggable(int i) {
        return this.level <= i;
    }

    public void debug(String str, Object... objArr) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(this.tag, formatMessage(str, objArr));
        }
    }

    public void error(String str, Object... objArr) {
        Log.e(this.tag, formatMessage(str, objArr));
    }

    private final String formatMessage(String str, Object... objArr) {
        // Formatting runs only when arguments are given, so a message containing % with no
        // arguments is logged unchanged. Locale.US keeps number formatting independent of the
        // device locale.
        if (objArr != null && objArr.length > 0) {
            str = String.format(Locale.US, str, objArr);
        }
        return this.messagePrefix.concat(str);
    }
}
