/*
 * Connects SettingsActivity to its layout. The constructor looks up ten clickable rows in the
 * source view and writes five views into the activity's fields: four rows plus the manual red dot.
 * Each row gets a debouncing listener that calls the matching handler, and each row view is also
 * kept here. unbind detaches those listeners and clears the fields, and it may run only once.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class SettingsActivity_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and cleared first in unbind. Once it is null, the binding counts as
     * released.
     */
    private SettingsActivity target;
    
    /**
     * Each of the ten row fields holds a view whose click listener unbind must remove. Rows that
     * have no activity field, such as change password, are reachable only through these.
     */
    private View             manualView;
    
    private View             h5DebugView;
    
    private View             clearCacheView;
    
    private View             clearUserView;

    private View             changePwdView;
    
    private View             aboutUsView;
    
    private View             checkUpdateView;
    
    private View             logoutView;
    
    private View             legalTermsView;
    
    private View             deregisterView;
    
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source)
    {
        this.target = target;
        
        View view;
        // findRequiredView throws if the id is missing, so every listed row must exist in the
        // activity's layout, hidden rows included.
        view = Utils.findRequiredView(source, R.id.manual, "field 'mManual' and method 'onManualClicked'");
        target.mManual = view;
        manualView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onManualClicked();
            }
        });
        // The red dot is bound as a field only, with no click handler. SettingsActivity uses it
        // just to post delayed work.
        target.mManualRedDot = Utils.findRequiredViewAsType(source,
                R.id.manual_red_dot,
                "field 'mManualRedDot'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.h5_debug_row, "field 'mH5DebugRow' and method 'onH5DebugClick'");
        target.mH5DebugRow = view;
        h5DebugView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onH5DebugClick();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.clear_cache_row,
                "field 'mClearCacheRow' and method 'onClearCacheClicked'");
        target.mClearCacheRow = view;
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClearCacheClicked();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.clear_user_row,
                "field 'mClearUserRow' and method 'clearUSerInfo'");
        target.mClearUserRow = view;
        clearUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clearUSerInfo();
            }
        });
        // From here on, rows are bound for clicks only, and the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.change_pwd_row, "method 'onChangePwdClicked'");
        changePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onChangePwdClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us_row, "method 'onAboutUsClicked'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onAboutUsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_update_row, "method 'onCheckUpgrade'");
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCheckUpgrade();
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onLogoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.legal_terms, "method 'onLegalTermsClicked'");
        legalTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onLegalTermsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.un_register, "method 'onDeregisterClicked'");
        deregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onDeregisterClicked();
            }
        });
    }
    
    @Override
    public void unbind()
    {
        // Reading target and then nulling it first makes a second unbind throw instead of clearing
        // twice.
        SettingsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Only the five fields that the constructor assigned are cleared here; the activity's
        // other members are left alone.
        target.mManual = null;
        target.mManualRedDot = null;
        target.mH5DebugRow = null;
        target.mClearCacheRow = null;
        target.mClearUserRow = null;
        // Removing each listener drops that listener's reference to the activity. Nulling the kept
        // view drops this object's reference to the layout.
        manualView.setOnClickListener(null);
        manualView = null;
        
        h5DebugView.setOnClickListener(null);
        h5DebugView = null;
        
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;

        // The clear-user row is released like the others even though onCreate hides it, because
        // the constructor bound it regardless of visibility.
        clearUserView.setOnClickListener(null);
        clearUserView = null;

        changePwdView.setOnClickListener(null);
        changePwdView = null;
        
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        
        logoutView.setOnClickListener(null);
        logoutView = null;
        
        legalTermsView.setOnClickListener(null);
        legalTermsView = null;
        
        deregisterView.setOnClickListener(null);
        deregisterView = null;
    }
}
