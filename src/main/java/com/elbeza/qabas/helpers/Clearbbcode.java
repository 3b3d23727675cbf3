/*
 * Turns forum-style bracket markup into plain text or HTML by running an ordered list of regular
 * expressions over the string, with each replaceAll feeding its output to the next. convert strips
 * tags and newlines with one pattern. convert_old maps each known tag to an HTML equivalent,
 * pairing the pattern and replacement arrays by index.
 */
package com.elbeza.qabas.helpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Clearbbcode {
    public static String convert(String html) {
        String strResult = html;
        // The first alternative needs at least two characters between the brackets, so a lone [U]
        // is caught only by its own alternative; for example "[COLOR=red]Hi[/COLOR]\n" becomes
        // "Hi".
        String[] srchForPatterns = new String[]{"\\[/?(.[a-z]+?)(.[^]]*?)?]|\\[U]|\n"};
        String[] replaceWithStrings = new String[]{""};

        //pre parsing
        for (int i = 0; i < srchForPatterns.length; i++) {
            Pattern opPattern = Pattern.compile(srchForPatterns[i],
                    Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            Matcher tagMatcher = opPattern.matcher(strResult);
            strResult = tagMatcher.replaceAll(replaceWithStrings[i]);
        }
        return strResult;
    }

    public static String convert_old(String html) {
        String strResult = html;
        String[] srchForPatterns = new String[]{"\\[B]", "\\[/B]", "\\[I]", "\\[/I]", "\\[U]", "\\[/U]",
                "\\[QUOTE]", "\\[/QUOTE]",
                "\\[SIZE=\"?([^\"><]*?)\"?]", "\\[/SIZE]", "\\[COLOR=\"?([^\"><]*?)\"?]", "\\[/COLOR]",
                "\\[URL](((https?|ftp)://(\\S*?\\.\\S*?)).*?)\\[/URL]",
                "\\[URL=\\\\?\"?(((https?|ftp)://(\\S*?\\.\\S*?)).*?)\\\\?\"?](.*?)\\[/URL]",
                "\\[img](((https?|ftp)://(\\S*?\\.\\S*?)).*?)\\[/img]",
                "\\[CENTER]", "\\[/CENTER]", "\\[FONT=\"?([^\"><]*?)\"?]", "\\[/FONT]",
                "\\[FONT=&amp]", "\n", "\\[LEFT]", "\\[/LEFT]", "\\[RIGHT]", "\\[/RIGHT]"
        };
        String[] replaceWithStrings = new String[]{
                "<b>", "</b>", "<i>", "</i>", "<u>", "</u>",
                "<pre>", "</pre>",
                "<font size=\"$1\">", "</font>", "<font color=\"$1\">", "</font>",
                "<a href=\"$1\">$1</a>", "<a href=\"$1\">$5</a>",
                "<img src=\"$1\" alt=\"\" />",
                "<div style=\"text-align: center;\">", "</div>",
                "<span style=\"font-family:$1;\">", "</span>",
                "<span>", "<br>",
                "<div style=\"text-align: left;\">", "</div>",
                "<div style=\"text-align: right;\">", "</div>"
        };
        //pre parsing
        for (int i = 0; i < srchForPatterns.length; i++) {
            Pattern opPattern = Pattern.compile(srchForPatterns[i],
                    Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            Matcher tagMatcher = opPattern.matcher(strResult);
            strResult = tagMatcher.replaceAll(replaceWithStrings[i]);
        }
        return strResult;
    }
}
