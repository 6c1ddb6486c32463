/*
 * Toast content view: a padded layout holding an icon and a title, styled from the
 * ToastCompatStyle attributes. The constructor inflates the layout, then reads and applies the
 * icon ids, background colour, corner radius, and text appearance, size and colour. setSuccess and
 * setTitle change the content afterwards. The title uses the shared SpanMovementMethod so
 * LinkSpans in its text respond to touches.
 */
package android.widget.toast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import musicplayer.mp3player.playmusic.R;

/**
 * Custom Toast View.
 */
public class ToastView extends RelativeLayout {

  public final TextView titleView;
  public final ImageView iconView;

  public final int errorIconRes;
  public final int successIconRes;

  public ToastView(Context context) {
    // CustomToastCompatStyle is the theme attribute that supplies this view's default style.
    super(context, null, R.attr.CustomToastCompatStyle);

    inflate(getContext(), R.layout.toast_view, this);

    // Converts dp to px for the current density, e.g. density 2.0 gives 20 px vertical and 40 px
    // horizontal padding.
    final int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    final int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
    setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

    titleView = findViewById(R.id.title);
    if(SpanMovementMethod.instance==null)SpanMovementMethod.instance = new SpanMovementMethod();
    titleView.setMovementMethod(SpanMovementMethod.instance);
    iconView = findViewById(R.id.icon);

    // R.style.ToastCompatStyle is used when the theme does not set CustomToastCompatStyle.
    TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.ToastCompatStyle,
        R.attr.CustomToastCompatStyle, R.style.ToastCompatStyle);

    // The indices refer to R.styleable.ToastCompatStyle. A missing icon gives -1, and setSuccess
    // passes that on to setImageResource.
    this.errorIconRes = typedArray.getResourceId(R.styleable.ToastCompatStyle_toastErrorIcon, -1);
    this.successIconRes = typedArray.getResourceId(R.styleable.ToastCompatStyle_toastSuccessIcon, -1);

    // The toastBackgroundColor value, black by default, fills the rounded background shape.
    int textColor = typedArray.getColor(R.styleable.ToastCompatStyle_toastBackgroundColor, Color.BLACK);

    // A missing radius gives 0, which means square corners.
    float cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ToastCompatStyle_toastCornerRadius, 0);

    GradientDrawable backgroundShape = new GradientDrawable();
    backgroundShape.setColor(textColor);
    backgroundShape.setCornerRadius(cornerRadius);
    setBackground(backgroundShape);

    int textAppearanceRes = typedArray.getResourceId(R.styleable.ToastCompatStyle_toastTextAppearance, R.style.ToastCompatStyleTexAppearance);
    // setTextAppearance(int) exists from API 23; older devices use the Context overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      titleView.setTextAppearance(textAppearanceRes);
    } else {
      titleView.setTextAppearance(getContext(), textAppearanceRes);
    }

    // Size and colour are applied after the text appearance, so they override it; the fallback 14
    // is taken as pixels, not sp.
    int textSize = typedArray.getDimensionPixelSize(R.styleable.ToastCompatStyle_toastTextSize, 14);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

    // -1 as a colour int is opaque white, used when no text colour is set.
    int textColorInt = typedArray.getColor(R.styleable.ToastCompatStyle_toastTextColor, -1);
    titleView.setTextColor(textColorInt);

    // Recycled only after every attribute has been read.
    typedArray.recycle();
  }

  public void setSuccess(boolean success) {
    iconView.setImageResource(success ? successIconRes : errorIconRes);
  }

  public void setTitle(int textRes) {
    titleView.setText(textRes);
  }

  /**
   * A CharSequence keeps any LinkSpans, which the shared movement method then handles.
   */
  public void setTitle(CharSequence text) {
    titleView.setText(text);
  }
}
