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

import app.res.Styleables;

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
    super(context, null, R.attr.CustomToastCompatStyle);

    inflate(getContext(), R.layout.toast_view, this);

    // The 10 dp and 20 dp paddings become pixels, e.g. 20 px and 40 px at density 2.0.
    final int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    final int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
    setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

    titleView = findViewById(com.facebook.stetho.R.id.title);
    if(SpanMovementMethod.instance==null)SpanMovementMethod.instance = new SpanMovementMethod();
    titleView.setMovementMethod(SpanMovementMethod.instance);
    iconView = findViewById(com.facebook.stetho.R.id.icon);

    TypedArray typedArray = context.obtainStyledAttributes(null, Styleables.ToastCompatStyle,
        R.attr.CustomToastCompatStyle, R.style.ToastCompatStyle);

    // The indices refer to Styleables.ToastCompatStyle. A missing icon gives -1, and setSuccess
    // passes that on to setImageResource.
    this.errorIconRes = typedArray.getResourceId(0, -1);
    this.successIconRes = typedArray.getResourceId(3, -1);

    int textColor = typedArray.getColor(2, Color.BLACK);

    float cornerRadius = typedArray.getDimensionPixelSize(1, 0);

    GradientDrawable backgroundShape = new GradientDrawable();
    // The color at index 2, black by default, fills the rounded background.
    backgroundShape.setColor(textColor);
    backgroundShape.setCornerRadius(cornerRadius);
    setBackground(backgroundShape);

    int textAppearanceRes = typedArray.getResourceId(4, R.style.ToastCompatStyleTexAppearance);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      titleView.setTextAppearance(textAppearanceRes);
    } else {
      titleView.setTextAppearance(getContext(), textAppearanceRes);
    }

    // The fallback of 14 is read as pixels, not sp.
    int textSize = typedArray.getDimensionPixelSize(6, 14);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

    // The fallback of -1 is opaque white.
    int textColorInt = typedArray.getColor(5, -1);
    titleView.setTextColor(textColorInt);

    // Recycled only after the last attribute read.
    typedArray.recycle();
  }

  public void setSuccess(boolean success) {
    iconView.setImageResource(success ? successIconRes : errorIconRes);
  }

  public void setTitle(int textRes) {
    titleView.setText(textRes);
  }

  public void setTitle(CharSequence text) {
    titleView.setText(text);
  }
}
