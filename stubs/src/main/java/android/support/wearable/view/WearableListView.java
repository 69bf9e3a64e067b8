/* Stand-in for the support wearable library's list (not served by the registries): only the members this app calls, working on the served RecyclerView. */
package android.support.wearable.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical list whose rows snap to its centre. After each layout and scroll it tells the row nearest
 * the centre, and every other row, through OnCenterProximityListener when the row view implements it.
 */
public class WearableListView extends RecyclerView {

  public interface OnCenterProximityListener {
    void onCenterPosition(boolean animate);

    void onNonCenterPosition(boolean animate);
  }

  public abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
      super(itemView);
    }
  }

  public WearableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new LinearLayoutManager(context));
    new LinearSnapHelper().attachToRecyclerView(this);
    // room above the first row and below the last one, so that each can reach the centre
    addItemDecoration(new ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 || position == state.getItemCount() - 1) {
          view.measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
          int space = Math.max(0, (parent.getHeight() - view.getMeasuredHeight()) / 2);
          outRect.top = position == 0 ? space : 0;
          outRect.bottom = position == state.getItemCount() - 1 ? space : 0;
        }
      }
    });
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    invalidateItemDecorations();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    notifyCenterProximity(false);
  }

  @Override
  public void onScrolled(int dx, int dy) {
    super.onScrolled(dx, dy);
    notifyCenterProximity(true);
  }

  private void notifyCenterProximity(boolean animate) {
    int centre = getHeight() / 2;
    View nearest = null;
    int nearestDistance = Integer.MAX_VALUE;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - centre);
      if (distance < nearestDistance) {
        nearestDistance = distance;
        nearest = child;
      }
    }
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof OnCenterProximityListener) {
        if (child == nearest) {
          ((OnCenterProximityListener) child).onCenterPosition(animate);
        } else {
          ((OnCenterProximityListener) child).onNonCenterPosition(animate);
        }
      }
    }
  }
}
