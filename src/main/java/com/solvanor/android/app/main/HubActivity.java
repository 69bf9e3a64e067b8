/*
 * Sends the user to the sign-in screen when no account is logged in, and otherwise sets up the
 * hub. It chooses a navigation and a pane UI delegate by whether the layout is multipane. Each
 * navigation call returns the view pager fragment, or null when a detail fills the frame, and the
 * result is stored in viewPagerFragment. expandHubBar follows each such call. uiDelegate points at
 * the pane delegate normally and at the edit delegate in edit mode, so search, dialer and
 * selection events reach whichever one is current.
 */
package com.solvanor.android.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.solvanor.android.SkypeActivity;
import com.solvanor.Account;
import com.solvanor.AccountImpl;
import com.solvanor.Conversation;
import com.solvanor.SkyLib;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.app.EditBarListener;
import com.solvanor.android.app.LayoutExperience;
import com.solvanor.android.app.Navigation;
import com.solvanor.android.app.R;
import com.solvanor.android.app.main.state.EditPanelUiDelegate;
import com.solvanor.android.app.main.state.HubActivityUiContext;
import com.solvanor.android.app.main.state.HubActivityUiDelegate;
import com.solvanor.android.app.main.state.MultiPanelUiDelegate;
import com.solvanor.android.app.main.state.SinglePanelMasterUiDelegate;
import com.solvanor.android.app.main.uievents.OnChatPresentedEvent;
import com.solvanor.android.app.main.uievents.OnDialpadPresentedEvent;
import com.solvanor.android.app.recents.EditModeBar;
import com.solvanor.android.event.EventBus;

import java.util.List;

/**
 * The program's start, the hub: the view pager of HubSections, with a chat or the dialpad as the
 * detail (beside it on multipane screens, in its place otherwise). Without a signed-in account it
 * hands over to the sign-in screen.
 */
public class HubActivity extends SkypeActivity
        implements HubActivityUiContext, HubActivityUiDelegateContext, EditBarListener {

    /**
     * The class is named by string and started with setClassName.
     */
    static final String SIGN_IN_ACTIVITY = "com.solvanor.android.app.signin.unified.UnifiedSignUpSignInActivity";

    private EventBus eventBus;
    private SkyLib lib;
    private LayoutExperience layoutExperience;
    private AbstractHubActivityNavigation navigation;
    private HubActivityUiDelegate paneUiDelegate;
    private HubActivityUiDelegate editUiDelegate;
    private HubActivityUiDelegate uiDelegate;
    private HubMainViewPagerFragment viewPagerFragment;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private EditModeBar editModeBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkypeApplicationComponent component = SkypeApplication.getComponent(this);
        eventBus = component.eventBus();
        lib = component.skyLib();
        Account account = new AccountImpl();
        // The library fills the account and returns false when no one is logged in. The early
        // return skips setContentView, so no view field is set on that path.
        if (!lib.getLoggedInAccount(account)) {
            startActivity(new Intent().setClassName(this, SIGN_IN_ACTIVITY));
            finish();
            return;
        }
        setContentView(R.layout.hub_activity);
        appBarLayout = findViewById(R.id.hub_appbar);
        toolbar = findViewById(R.id.hub_toolbar);
        editModeBar = findViewById(R.id.edit_mode_bar);
        setSupportActionBar(toolbar);

        layoutExperience = new LayoutExperience(this);
        // Multipane and single-pane screens differ in both the navigation and the delegate. The
        // two are always chosen together.
        if (layoutExperience.isMultipane()) {
            navigation = new MultiPaneHubActivityNavigation(eventBus);
            paneUiDelegate = new MultiPanelUiDelegate(new Navigation(this), lib);
        } else {
            navigation = new SinglePaneHubActivityNavigation(eventBus);
            paneUiDelegate = new SinglePanelMasterUiDelegate(layoutExperience);
        }
        editUiDelegate = new EditPanelUiDelegate(this, editModeBar);
        // The pane delegate is current until setInEditMode(true) swaps in editUiDelegate.
        uiDelegate = paneUiDelegate;
        // savedInstanceState is passed so that the navigation can handle a recreated activity.
        viewPagerFragment = navigation.onHubActivityCreated(this, getIntent(), savedInstanceState, layoutExperience);
        expandHubBar();
        // The delegate is set up only after the pager and the bar state exist.
        uiDelegate.onActivityCreated(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // only an intent that opens something is navigated to; a plain one keeps the hub as it is
        if (intent.hasExtra("conversationId") || intent.hasExtra("phone")) {
            // null is passed as the saved state because this is new navigation for the new intent,
            // not a restore.
            viewPagerFragment = navigation.onHubActivityCreated(this, intent, null, layoutExperience);
            expandHubBar();
        }
    }

    @Override
    public void onBackPressed() {
        // The navigation decides what back does, and the returned pager (or null) decides the
        // bar's state.
        viewPagerFragment = navigation.onBackPressed(this);
        expandHubBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem search = menu.add(Menu.NONE, R.id.hub_search, Menu.NONE, R.string.hub_search);
        search.setIcon(android.R.drawable.ic_menu_search);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        // The toolbar's themed context keeps the SearchView styled like the bar it sits in.
        SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling, because
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // The check is needed because there is no pager to filter while a detail fills the
                // frame.
                if (viewPagerFragment != null) {
                    viewPagerFragment.setSearchQuery(text);
                }
                return true;
            }
        });
        search.setActionView(searchView);
        search.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                uiDelegate.onStartSearchMode(HubActivity.this);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                uiDelegate.onCancelSearchMode(HubActivity.this);
                if (viewPagerFragment != null) {
                    // A null query is treated as empty by setSearchQuery, so the full recents list
                    // shows again.
                    viewPagerFragment.setSearchQuery(null);
                }
                return true;
            }
        });
        return true;
    }

    /** Opens the conversation as the detail. */
    public void loadConversation(Conversation conversation) {
        viewPagerFragment = navigation.loadConversation(this, conversation);
        expandHubBar();
        // The event is sent after navigation, so listeners see the chat already presented.
        eventBus.sendEvent(new OnChatPresentedEvent(conversation));
    }

    public void closeChat(boolean playAnimation) {
        viewPagerFragment = navigation.closeChat(this, playAnimation);
        expandHubBar();
    }

    /** The hub's bar scrolls away over a chat or dialpad that fills the frame, so that its bottom is on screen. */
    private void expandHubBar() {
        // The bar is expanded without animation exactly when a pager is shown.
        appBarLayout.setExpanded(viewPagerFragment != null, false);
    }

    /** The dialer tap: the pane's delegate opens the dialpad. */
    public void onDialerFabClicked() {
        uiDelegate.onDialerFabClicked(this, this);
        eventBus.sendEvent(new OnDialpadPresentedEvent());
    }

    public void onConversationSelectionChange(List<Conversation> selectedConversations) {
        uiDelegate.onConversationSelectionChange(this, selectedConversations);
    }

    public void setViewPagerFragment(HubMainViewPagerFragment viewPagerFragment) {
        this.viewPagerFragment = viewPagerFragment;
    }

    public HubMainViewPagerFragment getViewPagerFragment() {
        return viewPagerFragment;
    }

    @Override
    public void setInEditMode(boolean inEditMode) {
        if (inEditMode) {
            // Only entering edit mode asks the navigation to bring back the pager. Leaving it
            // keeps the current fragments.
            viewPagerFragment = navigation.enterEditMode(this);
        }
        if (viewPagerFragment != null) {
            // setEditMode clears the selection in both directions.
            viewPagerFragment.setEditMode(inEditMode);
        }
        editModeBar.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        // The delegate is swapped last, so later search and selection events go to the delegate of
        // the new mode.
        uiDelegate = inEditMode ? editUiDelegate : paneUiDelegate;
    }

    @Override
    public void markSelectedItemsRead() {
        // The selection is read as a copy before setInEditMode(false) clears it; reversing the
        // order would act on nothing.
        for (Conversation conversation : viewPagerFragment.getSelectedConversations()) {
            conversation.markRead();
        }
        setInEditMode(false);
    }

    @Override
    public void removeSelectedItems() {
        for (Conversation conversation : viewPagerFragment.getSelectedConversations()) {
            conversation.delete();
        }
        setInEditMode(false);
        // The refresh runs after the deletes, so the deleted conversations leave the list.
        viewPagerFragment.refresh();
    }

    @Override
    public void muteSelectedItems(boolean mute) {
        for (Conversation conversation : viewPagerFragment.getSelectedConversations()) {
            conversation.setMuted(mute);
        }
        setInEditMode(false);
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public EditModeBar getEditModeBar() {
        return editModeBar;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
