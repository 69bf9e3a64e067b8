/*
 * Shows one page per HubSection in a ViewPager. The recents page is a RecyclerView backed by the
 * single recentsAdapter field. refresh reloads that adapter's list from the library, filters and
 * sorts it, and prunes the selection; it runs in onStart and on each search change or explicit
 * call. The current page index and the selection live in fields, so they outlive the view. Taps,
 * long presses and the dial button call back into HubActivity.
 */
package com.solvanor.android.app.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanor.Conversation;
import com.solvanor.PROPKEY;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The hub's pages (HubSection): recents, the core library's conversations newest first (a tap loads
 * the conversation, a long press starts edit mode, where taps select), and the dialer page.
 */
public class HubMainViewPagerFragment extends Fragment {

    private ViewPager viewPager;
    /**
     * The page index starts at recents, is saved in onDestroyView and is applied to the next view.
     */
    private int page = HubSection.RECENTS.getIndex();
    private final RecentsAdapter recentsAdapter = new RecentsAdapter();
    private final List<Conversation> selected = new ArrayList<>();
    private boolean editMode;
    /**
     * Held in lower case. The empty string matches every name, because contains("") is true.
     */
    private String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hub_view_pager, container, false);
        viewPager = view.findViewById(R.id.hub_view_pager);
        viewPager.setAdapter(new SectionsAdapter());
        // false jumps to the stored page without animating.
        viewPager.setCurrentItem(page, false);
        ((TabLayout) view.findViewById(R.id.hub_tabs)).setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt each time the fragment starts, which picks up conversations changed
        // while it was stopped.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The page is read before the pager is dropped; a null viewPager then marks that no view
        // exists.
        page = viewPager.getCurrentItem();
        viewPager = null;
    }

    public void setPage(int page) {
        this.page = page;
        if (viewPager != null) {
            // With a view present the pager moves now; without one, the stored page is used by the
            // next onCreateView.
            viewPager.setCurrentItem(page);
        }
    }

    public int getPage() {
        return viewPager == null ? page : viewPager.getCurrentItem();
    }

    /** Back leaves edit mode when it is on. */
    public boolean onInterceptBackButton() {
        // Returns true when back was used to leave edit mode, and false to let the caller handle
        // back.
        if (editMode) {
            ((HubActivity) getActivity()).setInEditMode(false);
            return true;
        }
        return false;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Switching mode either way drops the selection and redraws the rows' activated state.
        selected.clear();
        recentsAdapter.notifyDataSetChanged();
    }

    public List<Conversation> getSelectedConversations() {
        // Callers get a copy, so they can iterate it while the selection changes.
        return new ArrayList<>(selected);
    }

    /** Shows only the recents whose name holds the query (ignoring case); empty shows all. */
    public void setSearchQuery(String query) {
        // Locale.ROOT is used on both the query and the names, so case folding does not depend on
        // the device locale.
        this.query = query == null ? "" : query.toLowerCase(Locale.ROOT);
        refresh();
    }

    public void refresh() {
        // With no context the fragment is not attached, and the list is left as it is.
        if (getContext() == null) {
            return;
        }
        List<Conversation> conversations = new ArrayList<>();
        for (Conversation c : SkypeApplication.getComponent(getContext()).skyLib().getConversationList()) {
            // A substring match, so the query "an" keeps a name containing "Dana".
            if (c.getDisplaynameProp().toLowerCase(Locale.ROOT).contains(query)) {
                conversations.add(c);
            }
        }
        // object ids grow with each object made, so the later of the conversation and its last message is its age
        Collections.sort(conversations, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                // Later activity sorts first: with a at 25 and b at 40, 40 minus 25 is positive,
                // so a goes after b.
                return lastActivity(b) - lastActivity(a);
            }
        });
        // Drops selected conversations that were deleted or filtered out, matching by equals.
        selected.retainAll(conversations);
        // The list is replaced as a whole, and the adapter then redraws from the new list.
        recentsAdapter.conversations = conversations;
        recentsAdapter.notifyDataSetChanged();
    }

    private static int lastActivity(Conversation c) {
        // The larger of the conversation's own id and its last message id.
        return Math.max(c.getObjectID(), c.getIntProperty(PROPKEY.CONVERSATION_LAST_MESSAGE_ID));
    }

    private void onRecentClicked(Conversation conversation, boolean longClick) {
        HubActivity activity = (HubActivity) getActivity();
        // A plain tap outside edit mode opens the conversation. Any other case selects.
        if (!editMode && !longClick) {
            activity.loadConversation(conversation);
            return;
        }
        if (!editMode) {
            // A long press first turns on edit mode. When this is the hub's pager, that clears the
            // selection, so the pressed conversation becomes the only one selected.
            activity.setInEditMode(true);
        }
        // remove returns false when the conversation was not selected, so the same press toggles
        // it in or out.
        if (!selected.remove(conversation)) {
            selected.add(conversation);
        }
        recentsAdapter.notifyDataSetChanged();
        activity.onConversationSelectionChange(getSelectedConversations());
    }

    private class SectionsAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The number of HubSection constants fixes the page count.
            return HubSection.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(HubSection.values()[position].getTitleRes());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page;
            // Every position other than recents gets the dialer page.
            if (position == HubSection.RECENTS.getIndex()) {
                RecyclerView list = new RecyclerView(container.getContext());
                list.setId(R.id.hub_recents_list);
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                // Each recents page created here shares recentsAdapter, so refresh updates
                // whichever list is on screen.
                list.setAdapter(recentsAdapter);
                page = list;
            } else {
                page = LayoutInflater.from(container.getContext()).inflate(R.layout.hub_dialer_page, container, false);
                page.findViewById(R.id.hub_dial_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HubActivity) getActivity()).onDialerFabClicked();
                    }
                });
            }
            // Under the PagerAdapter contract, the page view is added to the container and
            // returned as its key; isViewFromObject then compares the two by identity.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class RecentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Reassigned as a whole by refresh and never changed in place.
         */
        List<Conversation> conversations = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hub_recents_item, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Conversation conversation = conversations.get(position);
            // The item layout's root is used as the row's TextView.
            TextView name = (TextView) holder.itemView;
            name.setText(conversation.getDisplaynameProp());
            // The activated state marks a selected row.
            name.setActivated(selected.contains(conversation));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecentClicked(conversation, false);
                }
            });
            name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onRecentClicked(conversation, true);
                    // Returning true consumes the long press, so no tap follows it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
