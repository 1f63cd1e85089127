package unnamed;

import app.view.anim.ImageViewerView;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One class serves two touch callbacks chosen by index; both always return false, and other
 * indexes throw.
 */
public final class TouchHandler extends Lambda<Boolean> implements Function1<MotionEvent, Boolean>
{
	public final int index;
	public final Object owner;

	@Override
	public final Boolean invoke(final MotionEvent event) {
		final int index = this.index;
		switch (index)
		{
			default:
				throw null;
			case 1:
			{
				// A null event never reaches the view; it ends in an exception.
				if (event != null)
				{
					final ImageViewerView view = (ImageViewerView) this.owner;
					// wasDoubleTapped is set to the negation of isScaled() on each event, not toggled from its own
					// value.
					view.wasDoubleTapped = !view.isScaled();
					return false;
				} else Intrinsics.checkNotNullParameter(event, "it");

				throw null;
			}
			case 0:
			{
				if (event != null)
				{
					final ImageViewerView view = (ImageViewerView) this.owner;
					if (view.pagerIdle)
					{
						ImageViewerView.handleSingleTap(view, event, view.overlayWasClicked);
					}
					return false;
				} else Intrinsics.checkNotNullParameter(event, "it");

				throw null;
			}
		}
	}

	public TouchHandler(final int index, final Object owner) {
		super(1);
		this.index = index;
		this.owner = owner;
	}
}
