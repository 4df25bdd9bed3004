/*
 * Builds styled chat lines: the sender's name and colon get a color, and bracketed tags that match
 * a known smiley string are replaced by square images of the chat emoji size. Smiley strings come
 * from QQSmileyManager, and a tag's position in that list picks the image at the same position in
 * SmileyGrid.getImageIds, so the two must stay in the same order.
 */
package com.tencent.tgalive.utils.editinput;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.tencent.tgalive.tgalive.R;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class Util {

    /**
     * Matches a bracket pair enclosing zero or more characters from the CJK range U+4E00 to
     * U+9FA5; group 1 is the text between the brackets.
     */
    private static java.util.regex.Pattern emojiPattern =
            java.util.regex.Pattern.compile("\\[{1}([\u4e00-\u9fa5]*)\\]{1}");

    /**
     * Null and empty count as blank; whitespace alone does not.
     */
    public static boolean isBlank(String s) {
        return s == null || s.length() <= 0;
    }

    public static SpannableStringBuilder buildChatSpan(Context context, String text, String nickName, int color) {
        SpannableStringBuilder spanBuilder = null;
        int emojiSize = (int) context.getResources().getDimension(
                R.dimen.chatplug_msg_chat_emoji_size);
        // If either argument is blank the method returns null rather than an empty builder.
        if (!isBlank(text) && !isBlank(nickName)) {
            final String origin = nickName + ": " + text;
            spanBuilder = new SpannableStringBuilder(origin);
            // End is nickName.length() + 1, so for the name Ann the color covers the first four
            // characters, Ann and the colon.
            spanBuilder.setSpan(new ForegroundColorSpan(color), 0, nickName.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The whole line is scanned, so a matching tag inside the nickname also becomes an
            // image.
            java.util.regex.Matcher matcher = emojiPattern.matcher(origin);
            while (matcher.find()) {
                String tag = matcher.group(1);
                ArrayList<String> smileValues = QQSmileyManager.getSmileyValues(context);
                // An unknown tag gives index -1, whose array access throws and is caught below.
                int index = smileValues.indexOf("[" + tag + "]");
                try {
                    int icon = SmileyGrid.getImageIds()[index];
                    Drawable d = context.getResources().getDrawable(icon);
                    d.setBounds(0, 0, emojiSize, emojiSize);
                    spanBuilder.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ex) {
                    // an unknown smiley tag is left as plain text
                    continue;
                }
            }
        }
        return spanBuilder;
    }

    public static SpannableStringBuilder buildChatSpanFlagged(Context context, String text, String nickName, int color,
                                                              boolean isAllow) {
        // Gives the same result as buildChatSpan; the flag does not change the output.
        return buildChatSpan(context, text, nickName, color);
    }

    public static SpannableStringBuilder buildSendSpan(Context context, String text, String nickName, int goodNum,
                                                       int exp, int nameColor, int contentColor) {
        SpannableStringBuilder spanBuilder = null;
        int emojiSize = (int) context.getResources().getDimension(
                R.dimen.chatplug_msg_chat_emoji_size);
        if (!isBlank(text) && !isBlank(nickName)) {
            final String origin = nickName + ": " + "送出" + "";
            // MessageFormat formats the numbers with the default locale, so 1200 may appear as
            // 1,200.
            String content = MessageFormat.format("{0}: 送出{1}x{2}，主播能量+{3}", nickName, text, goodNum, exp);
            spanBuilder = new SpannableStringBuilder(content);
            spanBuilder.setSpan(new ForegroundColorSpan(nameColor), 0, nickName.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // origin ends right after the fixed wording that follows the name, so for Ann the
            // content color starts at index 7 and runs to the end of the line.
            spanBuilder.setSpan(new ForegroundColorSpan(contentColor), origin.length(), content.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            java.util.regex.Matcher matcher = emojiPattern.matcher(content);
            while (matcher.find()) {
                String tag = matcher.group(1);
                ArrayList<String> smileValues = QQSmileyManager.getSmileyValues(context);
                int index = smileValues.indexOf("[" + tag + "]");
                try {
                    int icon = SmileyGrid.getImageIds()[index];
                    Drawable d = context.getResources().getDrawable(icon);
                    d.setBounds(0, 0, emojiSize, emojiSize);
                    spanBuilder.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ex) {
                    // an unknown smiley tag is left as plain text
                    continue;
                }
            }
        }
        return spanBuilder;
    }

}
