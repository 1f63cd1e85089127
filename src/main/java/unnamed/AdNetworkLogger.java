/*
 * Packages an index and an untyped target as a no-argument Kotlin function. Invoking it casts the
 * target to AdsProvider, sets a network name chosen by the index, and returns Unit.
 */
package unnamed;

import ads.mediation.core.AdsProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Index 0, 1 and 2 pass ADMOB, FAN and STARTAPP to setNetwork(); any other index throws a
 * NullPointerException.
 */
public final class AdNetworkLogger extends Lambda<Unit> implements Function0<Unit>
{
	public final int index;
	public final Object logger;

	@Override
	public final Unit invoke() {
		final int index = this.index;
		if (index != 0)
		{
			if (index != 1)
			{
				if (index != 2)
				{
					throw null;
				}

				((AdsProvider)logger).setNetwork("STARTAPP");
				return Unit.INSTANCE;
			}

			((AdsProvider)logger).setNetwork("FAN");
			return Unit.INSTANCE;
		}

		((AdsProvider)logger).setNetwork("ADMOB");
		return Unit.INSTANCE;
	}

	public AdNetworkLogger(final int index, final Object logger) {
		// The 0 passed to Lambda is the function's arity, which matches Function0.
		super(0);
		this.index = index;
		this.logger = logger;
	}
}
