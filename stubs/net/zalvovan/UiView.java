/*
 * Stand-in for the maker's platform SDK: its views (exit, notice, promotion, coupon, customer
 * support, game review). There is no web content here: each view is a plain AlertDialog on the
 * activity that Configuration holds, titled with the view.
 */
package net.zalvovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class UiView {

	public interface ShowViewListener {
		void onOpened();

		void onClosed();

		void onRewarded();

		void onFailed();
	}

	public enum CustomerSupportPage {
		FAQ,
		INQUIRY,
		INQUIRY_HISTORY,
	}

	/** The positive button finishes the activity. */
	public static void showExitView(ShowViewListener listener) {
		final Context context = Configuration.getContext();
		show("Exit", listener, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Activity) context).finish();
			}
		});
	}

	public static void showNoticeView(int zone, ShowViewListener listener) {
		show("Notice " + zone, listener, null);
	}

	public static void showPromotionView(int zone, boolean isMessageBoxEnabled, ShowViewListener listener) {
		show("Promotion " + zone, listener, null);
	}

	public static void showCouponView(ShowViewListener listener) {
		show("Coupon", listener, null);
	}

	public static void showCustomerSupportView(CustomerSupportPage page, ShowViewListener listener) {
		show("Customer support " + page, listener, null);
	}

	/** Reviewing (the positive button) rewards the player. */
	public static void showGameReviewView(final ShowViewListener listener) {
		show("Game review", listener, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onRewarded();
				}
			}
		});
	}

	/** Opens the view, or calls onFailed when there is no activity; the listener may be null. */
	private static void show(String title, final ShowViewListener listener, DialogInterface.OnClickListener positive) {
		Context context = Configuration.getContext();
		if (!(context instanceof Activity)) {
			if (listener != null) {
				listener.onFailed();
			}
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(title)
				.setNegativeButton(android.R.string.cancel, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (listener != null) {
							listener.onClosed();
						}
					}
				});
		if (positive != null) {
			builder.setPositiveButton(android.R.string.ok, positive);
		}
		builder.show();
		if (listener != null) {
			listener.onOpened();
		}
	}
}
