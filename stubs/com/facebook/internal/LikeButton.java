/*
 * Stand-in for the Facebook SDK's like button (the SDK is an AAR that this Maven jar build can't use):
 * a plain button with the word "Like", selected when liked.
 */
package com.facebook.internal;

import android.content.Context;
import android.widget.Button;

public class LikeButton extends Button {

	public LikeButton(Context context, boolean liked) {
		super(context);
		setText("Like");
		setSelected(liked);
	}
}
