/*
 * Handles clicks on home-screen navigation items: the index fixed at construction picks the
 * action, and the stored activity is cast to HomeActivity on each click. Every known index first
 * closes the navigation drawer from its start edge. After that, index 1 opens favorites, 2
 * delegates to HomeActivity.performMenuAction, 3 shares a store link, 4 opens the more-apps link,
 * 5 opens the privacy policy and 6 shows a disclaimer dialog, while index 0 only closes the
 * drawer.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import id.velsalix.wollwallpaperhd.R;
import id.velsalix.wollwallpaperhd.presentation.main.FavoriteActivity;
import id.velsalix.wollwallpaperhd.presentation.main.HomeActivity;
import id.velsalix.wollwallpaperhd.presentation.main.PrivacyPolicyActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final int index;
    public final Object activity;

    @Override
    public final void onClick(final View view) {
        final int index = this.index;
        switch (index) {
            default: {
                // Any index outside 0 to 6 ends in a NullPointerException from throw null.
                throw null;
            }
            case 6: {
                HomeActivity.getNavigationMenu((HomeActivity) activity).closeDrawer(GravityCompat.START, true);
                final MaterialDialog dialog = new MaterialDialog((HomeActivity) activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                // Inflates the disclaimer layout resource as the dialog's custom content before it
                // is shown.
                DialogCustomViewExtKt.customView(dialog, R.layout.dialog_disclaimer, null, false, true, false, false);
                dialog.show();
                return;
            }
            case 5: {
                HomeActivity.getNavigationMenu((HomeActivity) activity).closeDrawer(GravityCompat.START, true);
                // The empty Pair array means the privacy policy activity starts with no extras.
                AnkoInternals.internalStartActivity((HomeActivity) activity, PrivacyPolicyActivity.class, new Pair[0]);
                return;
            }
            case 4: {
                // A VIEW intent on the more-apps URL read from resources lets whichever app
                // handles that link open it.
                HomeActivity.getNavigationMenu((HomeActivity) activity).closeDrawer(GravityCompat.START, true);
                ((HomeActivity)activity).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((HomeActivity)activity).getString(R.string.more_app_link))));
                return;
            }
            case 3: {
                HomeActivity.getNavigationMenu((HomeActivity) activity).closeDrawer(GravityCompat.START, true);
                final StringBuilder sb = new StringBuilder();
                sb.append("http://play.google.com/store/apps/details?id=");
                sb.append(((HomeActivity)activity).getPackageName());
                final String string = sb.toString();
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(((HomeActivity)activity).getString(R.string.share_message));
                sb2.append(" ");
                sb2.append(string);
                final String text = sb2.toString();
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text);
                // The text/plain type lets apps that accept plain-text sends be offered, and the
                // chooser below shows them under the title Share to.
                intent.setType("text/plain");
                ((HomeActivity)activity).startActivity(Intent.createChooser(intent, (CharSequence)"Share to"));
                return;
            }
            case 2: {
                HomeActivity.getNavigationMenu((HomeActivity) activity).closeDrawer(GravityCompat.START, true);
                HomeActivity.performMenuAction((HomeActivity) activity);
                return;
            }
            case 1: {
                HomeActivity.getNavigationMenu((HomeActivity) activity).closeDrawer(GravityCompat.START, true);
                AnkoInternals.internalStartActivity((HomeActivity) activity, FavoriteActivity.class, new Pair[0]);
                return;
            }
            case 0: {
                HomeActivity.getNavigationMenu((HomeActivity) activity).closeDrawer(GravityCompat.START, true);
                return;
            }
        }
    }

    public HomeMenuClickListener(final int index, final Object activity) {
        this.index = index;
        this.activity = activity;
    }
}
