/*
 * Shows picked photo file paths as rounded thumbnails, with an add-photo tile after them while
 * fewer than config.selectionLimit paths are held. View type 0 is the add tile, whose click runs
 * onAddClick through ActionClickListener mode 0. View type 1 is a photo, whose delete icon removes
 * its own path through DeleteClickListener. The paths list is the shared state: item count, view
 * type and bind position are all derived from its size. Thumbnails are decoded on each bind,
 * downsampled and then rotated to match their EXIF orientation.
 */
package feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import feedback2.FeedbackConfig;

import kotlin.jvm.functions.Function1;

import itembinding.PhotoItemBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import layoutbinding.FrameBinding;

import musicplayer.mp3player.playmusic.R;

import kotlin.Unit;

public final class PhotoAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  /**
   * Supplies selectionLimit, which caps the add tile, and borderColor, which fills the add tile's
   * background.
   */
  public final FeedbackConfig config;
  /**
   * May be null; ActionClickListener checks for that before calling it.
   */
  public final Function1<Context, Unit> onAddClick;
  public final List<String> paths;

  public PhotoAdapter(FeedbackConfig config, Function1<? super Context, Unit> onAddClick)
  {
    this.config = config;
    this.onAddClick = (Function1<Context, Unit>)onAddClick;
    // The list starts empty, so the first layout shows only the add tile, provided the limit is
    // above zero.
    paths = new ArrayList<>();
  }

  // An extra add-photo item trails the photos while below the limit
  @Override
  public int getItemCount()
  {
    int i;
    if (paths.size() < config.selectionLimit) {
      i = 1;
    } else {
      i = 0;
    }
    // With a limit of 3, two paths give 3 items (two photos plus the add tile), and three paths
    // also give 3 items, with no tile.
    return paths.size() + i;
  }

  // 0 = add-photo item, 1 = photo item
  @Override
  public int getItemViewType(int paramInt)
  {
    int result = 0;
    int i;
    if (paths.size() < config.selectionLimit) {
      i = 1;
    } else {
      i = 0;
    }
    // The add tile is always the last position, and only while below the limit. Example: with
    // limit 3 and 2 paths, the count is 3, so position 2 is type 0 and positions 0 and 1 are type
    // 1. Once at the limit, every position is type 1.
    if ((i == 0) || (paramInt != getItemCount() - 1)) {
      result = 1;
    }
    return result;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    if ((paramViewHolder instanceof PhotoViewHolder))
    {
      PhotoViewHolder localObject = (PhotoViewHolder)paramViewHolder;
      // The position indexes paths directly; this is in range because the add tile only ever takes
      // the final slot.
      String str = paths.get(paramInt);
      try
      {
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        // This first decode reads only the width and height, without allocating any pixels.
        localOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, localOptions);
        int rotation = 0;
        localOptions.inJustDecodeBounds = false;
        // Downsample so the image is decoded near 200px
        int i = localOptions.outHeight;
        if (i > 200) {
          i /= 200;
        } else {
          i = 1;
        }
        int j = 1;
        int k = localOptions.outWidth;
        if (k > 200) {
          j = k / 200;
        }
        // The larger of the two ratios wins, using integer division. For a 4000x3000 image, height
        // gives 15 and width gives 20, so inSampleSize is 20. A 399px side gives 1.
        if (i <= j) {
          i = j;
        }
        localOptions.inSampleSize = i;
        Bitmap bitmap = BitmapFactory.decodeFile(str, localOptions);
        // A null bitmap means the file could not be decoded, and in that case nothing is set on
        // the view.
        if (bitmap != null)
        {
          // Apply the EXIF orientation
          try
          {
            // EXIF values 3, 6 and 8 map to 180, 90 and 270 degrees; any other value, including
            // the default 1, leaves rotation at 0.
            int orientation = new ExifInterface(str).getAttributeInt("Orientation", 1);
            if (orientation != 3)
            {
              if (orientation != 6)
              {
                if (orientation == 8) {
                  rotation = 270;
                }
              }
              else {
                rotation = 90;
              }
            }
            else {
              rotation = 180;
            }
          }
          catch (IOException localIOException)
          {
            // If the EXIF data cannot be read, rotation stays 0 and the thumbnail is shown
            // unrotated.
            localIOException.printStackTrace();
          }
          if (rotation != 0)
          {
            Matrix localMatrix = new Matrix();
            localMatrix.postRotate(rotation);
            Bitmap rotated;
            try
            {
              // On OutOfMemoryError the rotated copy is dropped and the unrotated bitmap is used
              // instead.
              rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), localMatrix, true);
            }
            catch (OutOfMemoryError localOutOfMemoryError)
            {
              localOutOfMemoryError.printStackTrace();
              rotated = null;
            }
            if (rotated == null) {
              rotated = bitmap;
            }
            // The source is recycled only when a separate rotated bitmap exists, so the bitmap
            // that gets displayed is never recycled.
            if (bitmap != rotated) {
              bitmap.recycle();
            }
            bitmap = rotated;
          }
          ((ShapeableImageView)localObject.binding.third).setImageBitmap(bitmap);
        }
      }
      catch (Throwable localThrowable1)
      {
        // As a fallback after any failure, the file is decoded at full size with no sampling and
        // no rotation.
        try
        {
          ((ShapeableImageView)localObject.binding.third).setImageBitmap(BitmapFactory.decodeFile(str));
        }
        catch (Throwable localThrowable2)
        {
          localThrowable2.printStackTrace();
        }
        localThrowable1.printStackTrace();
      }
    }
    else if ((paramViewHolder instanceof AddPhotoViewHolder))
    {
      AddPhotoViewHolder localAddPhotoViewHolder = (AddPhotoViewHolder)paramViewHolder;
      // The add tile switches to its multi-photo icon once at least one photo has been added.
      int size = paths.size();
      ((ImageView)localAddPhotoViewHolder.binding.icon)
      .setImageResource(size > 0 ? R.drawable.feedback_vector_ic_add_photo_multi : R.drawable.feedback_vector_ic_add_photo);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View localView;
    // Any view type other than 0, not just 1, gets a photo holder.
    if (paramInt != 0)
    {
      if (paramInt != 1)
      {
        localView = View.inflate(paramViewGroup.getContext(), R.layout.feedback_item_photo, null);
        return new PhotoViewHolder(localView);
      }
      localView = View.inflate(paramViewGroup.getContext(), R.layout.feedback_item_photo, null);
      return new PhotoViewHolder(localView);
    }
    localView = View.inflate(paramViewGroup.getContext(), R.layout.feedback_item_add_photo, null);
    return new AddPhotoViewHolder(localView);
  }

  public final class AddPhotoViewHolder
    extends RecyclerView.ViewHolder
  {
    public final FrameBinding binding;

    public AddPhotoViewHolder(View view)
    {
      super(view);
      // i tracks the id currently being looked up, so the exception names the first child view
      // that is missing.
      int i = R.id.item_background;
      ImageView localObject = (ImageView)ViewBindings.findChildViewById(view, R.id.item_background);
      if (localObject != null)
      {
        i = R.id.item_icon;
        ImageView localImageView = (ImageView)ViewBindings.findChildViewById(view, R.id.item_icon);
        if (localImageView != null)
        {
          this.binding = new FrameBinding((FrameLayout)view, localObject, localImageView);
          GradientDrawable localDrawable = new GradientDrawable();
          localDrawable.setColor(PhotoAdapter.this.config.borderColor);
          Context localContext = view.getContext();
          // 8dp is converted to pixels with rounding: at density 2.0 it is 16.5, which becomes 16,
          // and at 1.5 it is 12.5, which becomes 12.
          localDrawable.setCornerRadius((int)(localContext.getResources().getDisplayMetrics().density * 8.0F + 0.5));
          ((ImageView)this.binding.background).setImageDrawable(localDrawable);
          // The whole item view is clickable and runs onAddClick through ActionClickListener mode
          // 0.
          view.setOnClickListener(new ActionClickListener(PhotoAdapter.this, 0));
          return;
        }
      }
      String resourceName = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
  }

  public final class PhotoViewHolder
    extends RecyclerView.ViewHolder
  {
    public final PhotoItemBinding binding;

    public PhotoViewHolder(View view)
    {
      super(view);
      int i = R.id.item_delete;
      AppCompatImageView localObject = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.item_delete);
      if (localObject != null)
      {
        i = R.id.item_image;
        ShapeableImageView localShapeableImageView = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.item_image);
        if (localShapeableImageView != null)
        {
          this.binding = new PhotoItemBinding((RelativeLayout)view, localObject, localShapeableImageView);
          ((AppCompatImageView)this.binding.first).setOnClickListener(new DeleteClickListener(this, PhotoAdapter.this));
          return;
        }
      }
      String resourceName = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
  }
}
