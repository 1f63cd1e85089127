package unnamed;

import app.view.anim.b_2;

import android.view.MotionEvent;

import k.k.b.l_2;
import k.k.c.h_2;
import k.k.c.i_2;

/**
 * One class serves two touch callbacks chosen by index; both always return false, and other
 * indexes throw.
 */
public final class TouchHandler extends i_2 implements l_2<MotionEvent, Boolean>
{
	public final int index;
	public final Object owner;

	@Override
	public final Boolean d(final MotionEvent event) {
		final int index = this.index;
		switch (index)
		{
			default:
				throw null;
			case 1:
			{
				// A null event never reaches b_2; it ends in an exception.
				if (event != null)
				{
					final b_2 obj2 = (b_2) this.owner;
					// t is set to the negation of h() on each event, not toggled from its own
					// value.
					obj2.t = (obj2.h() ^ true);
					return false;
				} else h_2.e("it");

				throw null;
			}
			case 0:
			{
				if (event != null)
				{
					final b_2 obj = (b_2) this.owner;
					if (obj.m.e0_2)
					{
						b_2.c(obj, event, obj.u);
					}
					return false;
				} else h_2.e("it");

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
