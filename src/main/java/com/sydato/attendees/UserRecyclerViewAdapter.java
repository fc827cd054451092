/*
 * Base RecyclerView adapter for lists of users, keeping the full unfiltered rows in dataset and
 * the displayed rows in items. setAllItems wraps each user as a row and hands a copy to setItems,
 * which diffs the old and new lists by legacy user id and dispatches the changes. search filters
 * dataset into datasetSearchFiltered and shows that list instead. onFinishedSettingAllItems then
 * appends a placeholder row when nothing is shown and reports the current users to the loading
 * listener. Header ids come from each row's view type and, for attendee rows, the last-name
 * initial; the sticky header decoration and the category provider both read them.
 */
package com.sydato.attendees;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.feature.attendee.view.AttendeeItemView;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.materialscroller.CategoryProvider;
import com.sydato.models.Attendee;
import com.sydato.models.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;
import stickyheaders.StickyHeaderDecoration;

/**
 * This is the base adapter for a RecyclerView Full of attendees that we want
 * to show users
 */
public abstract class UserRecyclerViewAdapter<T extends User> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<UserRecyclerViewAdapter.StickyHeaderViewHolder>, CategoryProvider {

    /**
     * Header ids for the fixed sections; positionToHeaderString maps each to its label, and
     * anything unmatched is treated as a letter header.
     */
    protected static final int HEADER_ID_INCOMING_REQUEST = 0;
    protected static final int HEADER_ID_SEARCH_ATTENDEES = 11;
    protected static final int HEADER_ID_SEARCH_COMPANIES = 12;
    protected static final int HEADER_ID_SEARCH_TITLES = 13;
    protected static final int HEADER_ID_OWNER = 14;
    protected static final int HEADER_ID_INVITED = 15;
    protected static final int HEADER_ID_SEARCH_INTERESTS = 16;
    protected static final int HEADER_ID_NO_HEADER = -1;
    protected static final int HEADER_ID_OTHER = 10;
    /**
     * Letter headers are this offset plus the character code, for example 'A' (65) gives 85 and
     * '#' (35) gives 55.
     */
    protected static final int HEADER_ALPHABET_OFFSET = 20;
    protected Context context;
    protected LoadingFinishedListener loadingFinishedListener;
    protected LayoutInflater inflater;

    protected AttendeeItemView.ItemActionListener itemActionListener;
    protected View.OnClickListener onClickListener;
    /**
     * Rows currently shown; positions passed to notify calls always refer to this list.
     */
    protected List<AttendeeAdapterItem> items = new ArrayList<>();

    /**
     * Every row regardless of search; search and setAllItems rebuild items from it.
     */
    protected List<AttendeeAdapterItem> dataset = new ArrayList<>();
    protected List<AttendeeAdapterItem> datasetSearchFiltered = new ArrayList<>();
    protected boolean showAlphabetHeaders = false;
    private String connectionMethod;

    protected StickyHeaderDecoration headerDecor;

    /**
     * Caches the header letter per user (by equals and hashCode), so it is computed once and then
     * reused for that user.
     */
    private Map<User, Character> lastNameMap = new HashMap<>();

    /**
     * Passed unchanged to every user row on bind.
     */
    private BlocklistInfo blocklistInfo;


    /**
     * Alphabet headers are off with this constructor.
     */
    public UserRecyclerViewAdapter(Context c, View.OnClickListener clickListener, String connectionMethod) {
        initialize(c, clickListener, false, connectionMethod);
    }

    public UserRecyclerViewAdapter(Context c, View.OnClickListener clickListener, boolean showHeadersAtIndex, String connectionMethod) {
        initialize(c, clickListener, showHeadersAtIndex, connectionMethod);
    }

    /**
     * View type of ordinary user rows; onCreateViewHolder and getHeaderId both treat 6 as a user
     * row.
     */
    protected int getAttendeeAdapterItemViewType() {
        return 6;
    }

    /**
     * True as soon as any list element equals any of numbers; an empty list or empty array gives
     * false. Example: [3, 5] against {5} is true.
     */
    public static boolean containsOneOfInner(ArrayList<Integer> list, int[] numbers) {
        for (Integer listItem : list) {
            if (IntStream.of(numbers).anyMatch(x -> x == listItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every value in secondary also occurs in primary, so an empty secondary is always
     * true. Example: primary {1, 2, 3} with secondary {3, 1} is true.
     */
    public static boolean linearIn(int[] primary, int[] secondary) {
        return IntStream.of(secondary).allMatch(s -> IntStream.of(primary).anyMatch(p -> p == s));
    }

    private void initialize(Context context, View.OnClickListener clickListener, boolean showHeadersAtIndex, String connectionMethod) {
        this.context = context;
        this.connectionMethod = connectionMethod;
        inflater = LayoutInflater.from(context);
        onClickListener = clickListener;
        headerDecor = new StickyHeaderDecoration(this);
        showAlphabetHeaders = showHeadersAtIndex;
        // Only full-change notifications (notifyDataSetChanged) reach onChanged, so cached sticky
        // headers are rebuilt after those but not after single-item notifications.
        if (showAlphabetHeaders) {
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headerDecor.invalidateHeaders();
                }
            });
        }
    }

    /**
     * A null list yields an empty dataset, and null entries are skipped.
     */
    public void setAllItems(List<T> allItems) {
        dataset.clear();
        if (allItems != null) {
            for (T item : allItems) {
                if (item != null) {
                    dataset.add(new AttendeeAdapterItem(item, getAttendeeAdapterItemViewType()));
                }
            }
        }

        // items receives a copy, so the later placeholder append and per-row edits to items don't
        // touch dataset directly.
        setItems(new ArrayList<>(dataset));
        onFinishedSettingAllItems();
    }

    protected void setBlocklistInfo(BlocklistInfo blocklistInfo) {
        this.blocklistInfo = blocklistInfo;
        // A full rebind is needed because every visible row reads the blocklist info.
        notifyDataSetChanged();
    }

    public void setItems(List<AttendeeAdapterItem> adapterItems) {
        // Snapshots let the diff compare stable lists even if the caller later mutates
        // adapterItems.
        final List<AttendeeAdapterItem> oldItems = new ArrayList<>(items);
        final List<AttendeeAdapterItem> newItems = new ArrayList<>(adapterItems);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
            new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Identity and content use the same test, so a row whose user keeps the same
                    // legacy id counts as unchanged and is not rebound, even if other fields
                    // differ.
                    return areContentsTheSame(oldItemPosition, newItemPosition);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Object oldObject = oldItems.get(oldItemPosition).getObject();
                    Object newObject = newItems.get(newItemPosition).getObject();
                    if (newObject instanceof User && oldObject instanceof User) {
                        return Objects.equals(((User) oldObject).getLegacyUserId(), ((User) newObject).getLegacyUserId());
                    }
                    // Non-user rows fall back to equals; two placeholder rows with null objects
                    // compare equal.
                    return Objects.equals(oldObject, newObject);
                }
            });

        // The adapter keeps the caller's list itself, not the snapshot, and swaps it in before
        // dispatching so RecyclerView reads the new rows while applying the updates.
        items = adapterItems;
        diffResult.dispatchUpdatesTo(this);
    }

    public void addItem(T item, int viewType, int position) {
        addItem(new AttendeeAdapterItem(item, viewType), position);
    }

    /**
     * Append a user to the end of the list
     */
    public void addItem(T item, int viewType) {
        // The index is the shorter of the two list lengths, so it is valid for both dataset and
        // items, even when items holds a placeholder row.
        addItem(item, viewType, Math.min(items.size(), dataset.size()));
    }

    /**
     * Inserts the same row at index in both lists; index must be valid for dataset or add throws.
     */
    public void addItem(final AttendeeAdapterItem newUser, final int index) {
        dataset.add(index, newUser);

        if (items != null) {
            items.add(index, newUser);
            notifyItemInserted(index);
            onLoadingFinished();
        }
    }

    /**
     * This is for adding items after the initial list already exists
     */
    public void addItems(List<AttendeeAdapterItem> newUsers, int offset) {
        // An offset equal to the item count is rejected too, so this cannot append at the end.
        if (newUsers == null || newUsers.isEmpty() || offset >= this.getItemCount()) {
            return;
        }

        // Rows go in consecutively, for example two rows at offset 3 land at positions 3 and 4,
        // and one range notification covers them.
        for (int bb = 0; bb < newUsers.size(); bb++) {
            dataset.add(offset + bb, newUsers.get(bb));

            if (items != null) {
                items.add(offset + bb, newUsers.get(bb));
            }
        }

        if (items != null) {
            notifyItemRangeInserted(offset, newUsers.size());
            onLoadingFinished();
        }
    }

    /**
     * Returns null for positions past the end, for null rows, and for placeholder rows whose
     * object is null.
     */
    @Nullable
    public T getItem(int position) {
        T result = null;
        if (items == null || items.size() <= position || items.get(position) == null) {
            return null;
        }

        try {
            result = (T) items.get(position).getObject();
        } catch (ClassCastException ignore) {
        }

        return result;
    }

    public void updateUser(Attendee attendee) {
        if (attendee == null) {
            return;
        }

        if (items == null || items.isEmpty()) {
            return;
        }

        // Every row equal to attendee is replaced and notified; index advances on each row so it
        // matches the adapter position.
        int index = 0;
        for (AttendeeAdapterItem item : items) {
            if (item != null && item.getObject() != null && item.getObject() instanceof User && item.getObject().equals(attendee)) {
                item.setObject(attendee);
                notifyItemChanged(index);
            }
            ++index;
        }
    }

    /**
     * dataset is shortened unconditionally, but items and the notification only when position
     * exists in items.
     */
    public void removeItem(int position) {
        dataset.remove(position);
        if (items != null && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            onLoadingFinished();
        }
    }

    /**
     * Remove items from the indicated position thru the length indicated
     */
    public void removeItemsInRange(int startPosition, int length) {
        // The range is checked against the adapter count, for example start 2 with length 3
        // removes positions 2 to 4.
        if (length > 0
            && startPosition >= 0
            && (startPosition + length) <= getItemCount()) {
            // dataset is trimmed only when the whole range also fits inside it.
            if (dataset != null && (startPosition + length) <= dataset.size()) {
                dataset.subList(startPosition, startPosition + length).clear();
            }

            if (items != null) {
                items.subList(startPosition, startPosition + length).clear();
            }

            if (items != null) {
                notifyItemRangeRemoved(startPosition, length);
                onLoadingFinished();
            }
        }
    }

    public void removeItem(T item) {
        if (item == null) {
            return;
        }

        // Every row equal to item is dropped from dataset, not only the first.
        for (Iterator<AttendeeAdapterItem> iterator = dataset.iterator(); iterator.hasNext(); ) {
            AttendeeAdapterItem value = iterator.next();
            if (value != null && value.getObject() != null && value.getObject() instanceof User && value.getObject().equals(item)) {
                iterator.remove();
            }
        }

        int totalOffset = 0;
        // A removal notification and a listener callback are sent for each matching row in items.
        for (Iterator<AttendeeAdapterItem> iterator = items.iterator(); iterator.hasNext(); totalOffset += 1) {
            AttendeeAdapterItem value = iterator.next();
            if (value != null && value.getObject() != null && value.getObject() instanceof User && value.getObject().equals(item)) {
                iterator.remove();
                notifyItemRemoved(totalOffset);
                onLoadingFinished();
            }
        }
    }

    public List<User> getAllUsers() {
        return getAllUsers(false);
    }

    /**
     * The result has one entry per row in items, with null where there is no user, so indexes line
     * up with adapter positions. With includeHeaderSpaces, rows of view type 3 become null even
     * when they hold a user.
     */
    public List<User> getAllUsers(boolean includeHeaderSpaces) {
        List<User> result = new ArrayList<>();
        for (AttendeeAdapterItem item : items) {
            if (item == null || item.getObject() == null || (includeHeaderSpaces && item.getViewType() == 3)) {
                result.add(null);
            } else if (!(item.getObject() instanceof User)) {
                result.add(null);
            } else {
                result.add((User) item.getObject());
            }
        }

        return result;
    }

    public List<AttendeeAdapterItem> getAllItems() {
        // Returns the live list, so edits by the caller change what the adapter shows without a
        // notification.
        return items;
    }

    public boolean isEmpty() {
        // Also empty when the only row is a placeholder without a user, as added by
        // onFinishedSettingAllItems.
        return getItemCount() == 0 || (getItemCount() == 1 && getItem(0) == null);
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || position >= items.size() || items.get(position) == null) {
            // Missing positions and null rows render as the empty view type.
            return 12;
        } else {
            return items.get(position).getViewType();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Types 7 to 11 and 14 go through an overridable hook, 13 uses the search empty
            // layout, and 12 and any other type use the plain empty layout.
            case 6:
                return new ViewHolderUser(parent);
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
                return getSearchResultViewHolder(parent);
            case 13:
                return createEmptyView(parent, getEmptyViewSearchLayoutResource());
            case 12:
                return createEmptyView(parent);
            default:
                return createEmptyView(parent);
        }
    }

    protected RecyclerView.ViewHolder getSearchResultViewHolder(ViewGroup parent) {
        return new ViewHolderUser(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked; placeholder rows give null here and are not bound.
        T user = (T) items.get(position).getObject();

        final AttendeeAdapterItem item = items.get(position);

        switch (item.getViewType()) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
                ViewHolderUser viewHolder = (ViewHolderUser) holder;
                // Only the final row may be marked last, and subclasses can turn that off.
                boolean isLast = (position == getItemCount() - 1 && shouldShowRowKeylineLast());
                viewHolder.configure(itemActionListener, onClickListener, user, shouldShowRowKeyline(position), isLast, blocklistInfo);
                break;
            default:
                break;
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected EmptyViewHolder createEmptyView(ViewGroup parent) {
        return createEmptyView(parent, getEmptyViewLayoutResource());
    }

    public static class StickyHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public StickyHeaderViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }

        public TextView getTextView() {
            return textView;
        }
    }

    protected EmptyViewHolder createEmptyView(ViewGroup parent, @LayoutRes int layoutRes) {
        View v = inflater.inflate(layoutRes, parent, false);
        // The empty view is given the parent's current height so it fills the list area.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight()));
        return new EmptyViewHolder(v);
    }

    @LayoutRes
    protected abstract int getEmptyViewLayoutResource();

    // Called when items are added/removed
    protected void onLoadingFinished() {
        if (loadingFinishedListener != null) {
            // The listener gets a fresh list built by getAllUsers, with null at non-user
            // positions.
            loadingFinishedListener.onFinished(getAllUsers());
        }
    }

    /**
     * Shows the divider when the next row has the same header and this is not the last row.
     * Example: Adams, Allen, Baker gives true at 0 and false at 1.
     */
    protected boolean shouldShowRowKeyline(int pos) {
        long currentHeader = getHeaderId(pos);
        long nextHeader = getHeaderId(pos + 1);

        if (currentHeader == nextHeader && pos != getItemCount() - 1) {
            return true;
        }

        return false;
    }

    /**
     * Override and return false if rowKeyline at last position should be hidden
     * otherwise, return true
     */
    protected boolean shouldShowRowKeylineLast() {
        return true;
    }

    @Override
    public long getHeaderId(int position) {
        switch (getItemViewType(position)) {
            case 6:
            case 7:
            case 8: {
                // Attendee rows are grouped by the first letter of the last name
                T object = getItem(position);
                if (!showAlphabetHeaders) {
                    return HEADER_ID_NO_HEADER;
                } else {
                    if (object == null) {
                        return HEADER_ID_NO_HEADER;
                    }
                    // Upper-cases the last name and takes its first character, so "smith" gives
                    // 'S' (83) and id 103; an empty or null last name gives '#'.
                    if (!lastNameMap.containsKey(object)) {
                        if (!TextUtils.isEmpty(object.getLastName())) {
                            lastNameMap.put(object, object.getLastName().toUpperCase().charAt(0));
                        } else {
                            lastNameMap.put(object, '#');
                        }
                    }
                    return HEADER_ALPHABET_OFFSET + lastNameMap.get(object);
                }
            }
            // Search result types each map to one fixed section header.
            case 9:
                return HEADER_ID_SEARCH_ATTENDEES;
            case 10:
                return HEADER_ID_SEARCH_COMPANIES;
            case 11:
                return HEADER_ID_SEARCH_TITLES;
            case 14:
                return HEADER_ID_SEARCH_INTERESTS;
            default:
                return HEADER_ID_NO_HEADER;
        }
    }

    @Override
    public StickyHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_component_row_header_refresh, parent, false);
        return new StickyHeaderViewHolder(tv);
    }

    @Override
    public String getCategoryForPosition(int position) {
        // With the accessibility flag, section headers other than letters and Interests give an
        // empty string.
        return positionToHeaderString(position, true);
    }

    @Override
    public void onBindHeaderViewHolder(StickyHeaderViewHolder holder, int position) {
        String headerString = positionToHeaderString(position, false);
        if (holder.getTextView() != null) {
            holder.getTextView().setText(headerString);
        }
    }

    private int getGuestCount(Boolean includeOwner) {
        // One row is taken to be the owner and subtracted unless includeOwner is true.
        int count = getItemCount() - (includeOwner ? 0 : 1);
        return count;
    }

    private String getInvitedString() {
        return String.format(context.getString(R.string.ADHOC_SESSION_INVITED), getGuestCount(false));
    }

    private String positionToHeaderString(int position, boolean forAccessibility) {
        // Ids not matched by a case are letter ids; subtracting the offset turns 103 back into
        // 'S'.
        switch ((int) getHeaderId(position)) {
            case (int) HEADER_ID_NO_HEADER:
                return "";
            case (int) HEADER_ID_SEARCH_ATTENDEES:
                return forAccessibility ? "" : context.getResources().getString(R.string.ATTENDEE_SEARCH_ATTENDEES);
            case (int) HEADER_ID_SEARCH_COMPANIES:
                return forAccessibility ? "" : context.getResources().getString(R.string.ATTENDEE_SEARCH_COMPANIES);
            case (int) HEADER_ID_SEARCH_TITLES:
                return forAccessibility ? "" : context.getResources().getString(R.string.ATTENDEE_SEARCH_TITLES);
            case (int) HEADER_ID_INCOMING_REQUEST:
                return forAccessibility ? "" : context.getResources().getString(R.string.INCOMING_REQUESTS);
            case (int) HEADER_ID_OWNER:
                return forAccessibility ? "" : context.getString(R.string.ADHOC_SESSION_ORGANIZER);
            case (int) HEADER_ID_INVITED:
                return forAccessibility ? "" : getInvitedString();
            case (int) HEADER_ID_SEARCH_INTERESTS:
                // Returned as is for both callers, unlike the other section labels.
                return "Interests";
            default:
                char prefix;
                // The HEADER_ID_OTHER id shows as '#'.
                if (getHeaderId(position) == HEADER_ID_OTHER) {
                    prefix = '#';
                } else {
                    prefix = (char) (getHeaderId(position) - HEADER_ALPHABET_OFFSET);
                }
                return Character.toString(prefix);
        }
    }

    protected void querySearchResult(String query, int[] types, User user) {
        // Adds the user once if the query occurs in the first name, last name or full name,
        // ignoring case.
        if (queryMatchFound(user.getFirstName(), query) || queryMatchFound(user.getLastName(), query) || queryMatchFound(user.getName(context), query)) {
            datasetSearchFiltered.add(new AttendeeAdapterItem(user, 6));
        }
    }

    protected boolean queryMatchFound(String actualValue, String query) {
        // A null or empty value never matches; an empty query matches any non-empty value, because
        // every string contains "". Example: "Smith" matches "MI".
        return !TextUtils.isEmpty(actualValue) && actualValue
            .toLowerCase()
            .contains(query.toLowerCase());
    }

    protected boolean shouldShowEmptyView() {
        return items.isEmpty();
    }

    public void search(String textQuery, int[] filterOptions) {
        // An empty query with no filter options restores every row in dataset.
        if (TextUtils.isEmpty(textQuery) && (filterOptions.length == 0)) {
            setItems(new ArrayList<>(dataset));
        } else {
            datasetSearchFiltered.clear();

            // With an empty query but filters given, every user with any name passes the text
            // test.
            for (AttendeeAdapterItem attendeeAdapterItem : dataset) {
                if (attendeeAdapterItem == null || attendeeAdapterItem.getObject() == null) {
                    continue;
                }

                if (attendeeAdapterItem.getObject() instanceof User) {
                    querySearchResult(textQuery, filterOptions, (User) attendeeAdapterItem.getObject());
                }
            }

            // Rows are sorted by the row type's own ordering before any placeholder is added.
            Collections.sort(datasetSearchFiltered);

            if (datasetSearchFiltered.isEmpty()) {
                // The search placeholder (type 13) keeps items non-empty, so
                // onFinishedSettingAllItems won't add the plain placeholder as well.
                showEmptyState();
            }
            setItems(new ArrayList<>(datasetSearchFiltered));
        }
        onFinishedSettingAllItems();
    }

    protected void onFinishedSettingAllItems() {
        if (shouldShowEmptyView()) {
            // The placeholder goes into items only; the full notification also clears cached
            // headers when alphabet headers are on.
            items.add(new AttendeeAdapterItem(null, 12));
            notifyDataSetChanged();
        }

        onLoadingFinished();
    }

    protected void showEmptyState() {
        // Type 13 rows render with getEmptyViewSearchLayoutResource.
        datasetSearchFiltered.add(new AttendeeAdapterItem(null, 13));
    }

    @LayoutRes
    protected int getEmptyViewSearchLayoutResource() {
        return R.layout.view_no_search_results;
    }

    /**
     * The decoration was created with this adapter as its source of header ids and header views.
     */
    public StickyHeaderDecoration getHeaderDecor() {
        return headerDecor;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setItemActionListener(AttendeeItemView.ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setLoadingFinishedListener(LoadingFinishedListener loadingFinishedListener) {
        this.loadingFinishedListener = loadingFinishedListener;
    }

    protected final String getConnectionMethod() {
        return connectionMethod;
    }
}
