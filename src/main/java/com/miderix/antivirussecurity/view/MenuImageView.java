/*
 * An ImageView that keeps a drawable resource id apart from what it shows: setImageResourceId only
 * stores the id, and the displayed image changes when refreshImage applies it. MenuLayout sets the
 * id at creation and applies it in setLabel.
 */
package com.miderix.antivirussecurity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MenuImageView extends ImageView {
	private int imageResourceId;

	public MenuImageView(Context context) {
		super(context);
	}

	public MenuImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MenuImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void refreshImage()
	{
		setImageResource(imageResourceId);
	}

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }
}
