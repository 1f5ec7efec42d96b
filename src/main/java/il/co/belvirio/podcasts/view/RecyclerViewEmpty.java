/*
 * Shows either an optional empty view or the list, depending on the item count. An observer on the
 * current adapter recomputes this on every change, insert and removal. setEmptyView and setAdapter
 * recompute it as well, so they may be called in either order.
 */
package il.co.belvirio.podcasts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view instead of itself while its adapter holds no item.
 */
public class RecyclerViewEmpty extends RecyclerView {

  @Nullable
  private View emptyView;

  /**
   * Moves and in-place item changes leave the count as it is, so only these three callbacks are
   * observed.
   */
  private final AdapterDataObserver observer = new AdapterDataObserver() {
    @Override
    public void onChanged() {
      updateEmptyView();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      updateEmptyView();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      updateEmptyView();
    }
  };

  public RecyclerViewEmpty(@NonNull Context context) {
    super(context);
  }

  public RecyclerViewEmpty(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RecyclerViewEmpty(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Nullable
  public View getEmptyView() {
    return emptyView;
  }

  public void setEmptyView(@Nullable View emptyView) {
    this.emptyView = emptyView;
    updateEmptyView();
  }

  @Override
  public void setAdapter(@Nullable Adapter adapter) {
    Adapter old = getAdapter();
    // The old adapter loses the observer first, so its later changes no longer drive this view's
    // visibility.
    if (old != null) {
      old.unregisterAdapterDataObserver(observer);
    }
    super.setAdapter(adapter);
    if (adapter != null) {
      adapter.registerAdapterDataObserver(observer);
    }
    updateEmptyView();
  }

  private void updateEmptyView() {
    Adapter adapter = getAdapter();
    // Until both an empty view and an adapter are set, visibility is left alone.
    if (emptyView == null || adapter == null) {
      return;
    }
    boolean empty = adapter.getItemCount() == 0;
    emptyView.setVisibility(empty ? VISIBLE : GONE);
    setVisibility(empty ? GONE : VISIBLE);
  }
}
