/*
 * Builds bulleted text from strings or string resources. Both resource helpers resolve the text
 * and pass it to makeBulletList, which gives each item its own BulletSpan.
 */
package com.telneren.gis.apollo.utility;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;

public class BulletTextUtil {

	/**
	 * Items are joined by blank lines: ("A", "B") gives "A\n\n" and "B", each spanned as a whole,
	 * so a separator belongs to the bullet before it. No items give an empty builder.
	 */
	public static SpannableStringBuilder makeBulletList(int leadingMargin,
			CharSequence... text) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		for (int i = 0; i < text.length; i++) {
			String line = text[i] + ((i < text.length - 1) ? "\n\n" : "");
			Spannable spannable = new SpannableString(line);
			// INCLUSIVE_EXCLUSIVE means text inserted at an item's start joins its bullet, while
			// text inserted at its end does not.
			spannable.setSpan(new BulletSpan(leadingMargin), 0,
					spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			ssb.append(spannable);
		}
		return ssb;
	}

	public static CharSequence makeBulletListFromStringResources(
			int leadingMargin, Context context, int... resourceIds) {

		CharSequence[] textArray = new CharSequence[resourceIds.length];

		for (int i = 0; i < textArray.length; i++) {
			textArray[i] = context.getString(resourceIds[i]);
		}

		return makeBulletList(leadingMargin, textArray);
	}

	public static CharSequence makeBulletListFromStringArrayResource(
			int leadingMargin, Context context, int resourceId) {
		// The String[] is passed as the CharSequence varargs array.
		return makeBulletList(leadingMargin, context.getResources()
				.getStringArray(resourceId));
	}
}
