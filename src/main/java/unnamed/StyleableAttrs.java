package unnamed;

import com.miderix.antivirussecurity.R;

/**
 * The styleable arrays that the views read, under the names they use.
 */
public class StyleableAttrs {
	/**
	 * Index 0 is the slot, 1 the background, 2 the image and 3 the label's text size.
	 */
	public static final int[] menuLayout = R.styleable.MenuLayout;
}
