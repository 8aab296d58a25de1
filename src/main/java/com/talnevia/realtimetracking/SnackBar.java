package com.talnevia.realtimetracking;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Stack;

/**
 * A bar at the bottom of an activity with a message and one action button; it slides in, hides
 * itself after the snack's duration and can be swiped down. Snacks shown while one is up wait
 * their turn. The action runs the SnackBarActionCallback; each hiding tells the
 * SnackBarHideListener.
 */
public class SnackBar {

	SnackBarActionCallback actionCallback;
	private SnackBarHideListener visibilityListener;
	Snack currentSnack;
	final Handler handler = new Handler();
	final Runnable hideRunnable = new SnackBarHideRunnable(this);
	/**
	 * A Stack, so the newest waiting snack is on top.
	 */
	final Stack<Snack> snackStack = new Stack<Snack>();
	/** The bar itself. */
	final View view;
	/** The slide-out animation. */
	final Animation slideOutAnimation;
	float lastY;

	private final TextView messageView;
	private final Button actionButton;
	private final Animation slideInAnimation;
	private boolean showing;

	public SnackBar(Activity activity) {
		float density = activity.getResources().getDisplayMetrics().density;
		LinearLayout bar = new LinearLayout(activity);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0xFF323232);
		// 16 dp on the left; for example, density 2.0 gives 32 px.
		int padding = Math.round(16 * density);
		bar.setPadding(padding, Math.round(6 * density), Math.round(8 * density),
				Math.round(6 * density));

		messageView = new TextView(activity);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// A width of 0 with weight 1 lets the message fill the space the button leaves.
		bar.addView(messageView, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

		actionButton = new Button(activity);
		actionButton.setBackgroundColor(Color.TRANSPARENT);
		actionButton.setTextColor(0xFFFFB300);
		actionButton.setOnClickListener(new SnackBarActionListener(this));
		bar.addView(actionButton, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		bar.setOnTouchListener(new SnackBarTouchListener(this));
		// The bar starts hidden; showSnack makes it visible.
		bar.setVisibility(View.GONE);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Laid over the activity's content and anchored to the bottom.
		content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		view = bar;

		// It slides up from one bar height below into place in 250 ms; slide-out is the reverse.
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f);
		slideInAnimation.setDuration(250);
		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f);
		slideOutAnimation.setDuration(250);
		// The listener runs when the slide-out ends.
		slideOutAnimation.setAnimationListener(new SnackBarAnimationListener(this));
	}

	/** Shows a message with an action button for the given number of milliseconds. */
	public void show(String message, String action, short duration) {
		// Snacks from show never carry a parcelable.
		Snack snack = new Snack(message, action, null, duration);
		// While one is up, the new snack waits instead of replacing it.
		if (showing) {
			snackStack.push(snack);
		} else {
			showSnack(snack);
		}
	}

	/** The callback run when the action button is pressed. */
	public void setOnClickListener(SnackBarActionCallback callback) {
		actionCallback = callback;
	}

	/** The listener told each time the bar has hidden. */
	public void setOnVisibilityChangeListener(SnackBarHideListener listener) {
		visibilityListener = listener;
	}

	void setCurrentSnack(Snack snack) {
		currentSnack = snack;
	}

	/** Called when a snack has slid out. */
	void notifyHidden() {
		// With no listener set, hiding is silent.
		if (visibilityListener != null) {
			visibilityListener.onComplete();
		}
	}

	void showSnack(Snack snack) {
		setCurrentSnack(snack);
		messageView.setText(snack.message);
		actionButton.setText(snack.action);
		// A null action hides the button.
		actionButton.setVisibility(snack.action == null ? View.GONE : View.VISIBLE);
		setShowing(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(slideInAnimation);
		// duration is a short, so the longest stay is 32767 ms.
		handler.postDelayed(hideRunnable, snack.duration);
	}

	void setShowing(boolean showing) {
		this.showing = showing;
	}

	/** One message of the bar. */
	static class Snack implements Parcelable {

		public static final Parcelable.Creator CREATOR = new SnackCreator();

		final String message;
		final String action;
		final Parcelable parcelable;
		final short duration;

		Snack(String message, String action, Parcelable parcelable, short duration) {
			this.message = message;
			this.action = action;
			this.parcelable = parcelable;
			this.duration = duration;
		}

		Snack(Parcel parcel) {
			message = parcel.readString();
			action = parcel.readString();
			parcelable = parcel.readParcelable(Snack.class.getClassLoader());
			// The int written for duration is narrowed back to short.
			duration = (short) parcel.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// The field order must match the Parcel constructor: message, action, parcelable,
			// duration.
			out.writeString(message);
			out.writeString(action);
			out.writeParcelable(parcelable, 0);
			out.writeInt(duration);
		}
	}
}
