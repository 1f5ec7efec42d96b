/*
 * Pairs a ConstraintLayout root with two images: a plain ImageView and a Material
 * ShapeableImageView, which can be clipped to a shape. There is no bind method, so the caller
 * looks up both images and passes them in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ShapedImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeableImageView shapedImage;

  public ShapedImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull ShapeableImageView shapedImage) {
    this.root = root;
    this.image = image;
    this.shapedImage = shapedImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
