/*
 * Holds two parallel seven-entry arrays of color entries for home carousel cards, one for
 * backgrounds and one for text, so one index picks a background and text color together.
 */
package com.telsara.tamilcalendar.home;

import com.telsara.tamilcalendar.R;

public interface HomeCarouselCardDetails {

	/**
	 * Interface fields are implicitly public, static and final, but the elements of these arrays
	 * can still be reassigned.
	 */
	public int[] HOME_CAROUSEL_CARD_BG_COLORS = {
		R.color.carousel_card_bg_color_1,
		R.color.carousel_card_bg_color_2,
		R.color.carousel_card_bg_color_3,
		R.color.carousel_card_bg_color_4,
		R.color.carousel_card_bg_color_5,
		R.color.carousel_card_bg_color_6,
		R.color.carousel_card_bg_color_7,
	};
	public int[] HOME_CAROUSEL_CARD_TEXT_COLORS = {
			R.color.carousel_card_text_color_1,
			R.color.carousel_card_text_color_2,
			R.color.carousel_card_text_color_3,
			R.color.carousel_card_text_color_4,
			R.color.carousel_card_text_color_5,
			R.color.carousel_card_text_color_6,
			R.color.carousel_card_text_color_7,
	};
}
