package unnamed;

import k.g_2;
import k.k.b.a_2;
import k.k.c.i_2;

/**
 * Index 0, 1 and 2 pass ADMOB, FAN and STARTAPP to e(); any other index throws a
 * NullPointerException.
 */
public final class AdNetworkLogger extends i_2 implements a_2<g_2>
{
	public final int index;
	public final Object logger;

	@Override
	public final g_2 a() {
		final int index = this.index;
		if (index != 0)
		{
			if (index != 1)
			{
				if (index != 2)
				{
					throw null;
				}

				((a.b.a.a_2)logger).e("STARTAPP");
				return g_2.a;
			}

			((a.b.a.a_2)logger).e("FAN");
			return g_2.a;
		}

		((a.b.a.a_2)logger).e("ADMOB");
		return g_2.a;
	}

	public AdNetworkLogger(final int index, final Object logger) {
		super(0);
		this.index = index;
		this.logger = logger;
	}
}
