/*
 * Shows one inspiration with a paged list of its comments, and sends like, share, comment and
 * delete requests for it. The item comes either as Gson JSON in the arguments or as an index into
 * HomeActivity.inspironList, and in the index case the position is kept so a delete can remove
 * that entry from the shared list. onCreateView builds the list with a null header entry at index
 * 0, then fetches comment page 1 and refreshes the view and like counts; the scroll listener asks
 * for further pages while fewer comments than the server's total are loaded. InspironDetailAdapter
 * calls back through the Item interface for taps, likes, shares, comments and deletes. The built
 * view is cached in lastView, so returning to this fragment reuses the list and everything already
 * loaded.
 */
package com.solsatix.android.fragments.unused;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.unused.InspironDetailAdapter;
import com.solsatix.android.fragments.profile.EditProfileFragment;
import com.solsatix.android.models.jsonmodels.CommentChild;
import com.solsatix.android.models.jsonmodels.CommentParent;
import com.solsatix.android.models.jsonmodels.InspironItem;
import com.solsatix.android.views.EndlessRecyclerViewScrollListener;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InspironDetailFragment extends Fragment implements InspironDetailAdapter.Item {
    private int type = 0;
    RecyclerView follow_list;


    HomeActivity homeActivity;
    /**
     * Index 0 holds null as the adapter's header slot; comments start at index 1, a newly posted
     * one is inserted at 1 and fetched pages are appended at the end.
     */
    private ArrayList<CommentChild> commentsList;
    /**
     * Last non-null comments response; its meta total count limits paging, and while it is null
     * onLoadMore does nothing.
     */
    private CommentParent commentParent;
    private IndeterminateTransparentProgressDialog progress;
    /**
     * Set at the end of the first onCreateView; once set, later calls return it and skip
     * rebuilding and refetching.
     */
    View lastView;
    InspironItem inspironItem;
    private InspironDetailAdapter inspironAdapter;

    /**
     * Raised on each load-more trigger, but requests use the page number the scroll listener
     * passes in.
     */
    private int currentPageNo = 1;

    /**
     * Built this way, inspirationPos stays -1, so a later delete does not touch
     * homeActivity.inspironList.
     */
    public static InspironDetailFragment getInstance(InspironItem inspironItem) {
        String data = new Gson().toJson(inspironItem);
        InspironDetailFragment fragment = new InspironDetailFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * -1 means the item came from JSON; otherwise it is the item's index in
     * homeActivity.inspironList.
     */
    private int inspirationPos = -1;

    /**
     * Only the index is stored; onCreateView takes the object itself from
     * homeActivity.inspironList, so like and share flag changes here change that shared entry too.
     */
    public static InspironDetailFragment getInstance(int pos) {
        InspironDetailFragment fragment = new InspironDetailFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuse the already built view when coming back to this fragment
        if (lastView != null) return lastView;
        View view = inflater.inflate(R.layout.fragment_inspiration_detail, container, false);
        homeActivity = ((HomeActivity) getActivity());
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Any exception here, such as no parent fragment or an index outside inspironList,
                // makes the handler fall back to the activity's back handling.
                try {
                    Log.i("lsijefasefa", homeActivity.inspironList.get(getArguments().getInt("pos")).getViews());

                    getParentFragment().getChildFragmentManager().popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                    getActivity().onBackPressed();

                }
            }
        });
        String data = getArguments().getString("data");
        // For the index-based factory getString returns null, so the item is read from the shared
        // list; the null check keeps an item this instance already holds.
        if (data != null) inspironItem = new Gson().fromJson(data, InspironItem.class);
        else if (inspironItem == null) {
            inspironItem = homeActivity.inspironList.get(getArguments().getInt("pos"));
            inspirationPos = getArguments().getInt("pos");

        }
        follow_list = view.findViewById(R.id.follow_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        follow_list.setLayoutManager(mLayoutManager);

        EndlessRecyclerViewScrollListener mScrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount, RecyclerView view) {
                // Pages after the first wait until page 1 has answered and set commentParent.
                if (commentParent == null) return;
                currentPageNo++;
                // The first list entry is a placeholder, not a comment
                if (commentsList.size() - 1 < Integer.parseInt(commentParent.getMeta().getTotalCount())) {

                    // With a total count of "25" and 21 entries (header plus 20 comments), 20 is
                    // below 25 and the next page is fetched; at 26 entries the check fails and
                    // paging stops.
                    getCommentsList(page);
                }

            }

        };
        follow_list.addOnScrollListener(mScrollListener);
        commentsList = new ArrayList<>();
        // The null header must be in place before the adapter is built, since the adapter receives
        // this same list.
        commentsList.add(null);
        inspironAdapter = new InspironDetailAdapter(this, commentsList);
        // The adapter shares this item object, so flag and count changes made here appear on its
        // next rebind.
        inspironAdapter.inspironItem = inspironItem;
        follow_list.setAdapter(inspironAdapter);


        follow_list.setHasFixedSize(true);


        // Both requests run at once and may finish in either order; each one refreshes the adapter
        // on its own.
        getCommentsList(1);
        updateReadStatus();
        // Cached only after everything above is set, so a reused view is always fully built.
        lastView = view;
        return view;
    }

    /**
     * Adds the fragment over big_container under the tag "detailFragment" and records a back-stack
     * entry, so back returns to this screen.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.big_container, fragment, "detailFragment");
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();

    }

    @Override
    public void onClick(int position) {
        homeActivity.loadFragment(EditProfileFragment.getInstance(position));

    }

    @Override
    public void onLike(Integer position, View view) {
        // The position is ignored; like or unlike is chosen from inspironItem's isLiked flag.
        toggleLikeComment(true, view);

    }

    @Override
    public void onShare(Integer id, View view) {
        // The share sheet opens first, then the share toggle request is sent, so a tap while
        // isShared is "1" also sends an unshare.
        Utilities.shareInspiration(getActivity(), inspironItem);
        toggleLikeComment(false, view);
    }

    @Override
    public void onComment(String comment, EditText et) {
        // Posting needs a registered email; otherwise a dialog is shown and the text stays in the
        // field.
        if (HomeActivity.isEmailRegistered()) shareComment(comment, et);
        else Utilities.showEmailNotRegisterDialog(getActivity());
    }

    @Override
    public void onDelete(int inspirationId) {

        // The delete request goes out only after the user confirms the dialog.
        Utilities.showWarningSuccessDialog(getActivity(), getString(R.string.confirm_delete_inspiration), new Utilities.DialogClick() {
            @Override
            public void onPositiveClick() {
                deleteInspiration(inspirationId);
            }
        });
    }

    /**
     * isLike true chooses like or unlike from isLiked. false chooses share or unshare from
     * isShared. "1" means the flag is currently set, so the undo call is sent. The tapped view
     * stays disabled until the call completes.
     */
    private void toggleLikeComment(boolean isLike, View view) {
        // Returns before the view is disabled, so the button stays usable when offline.
        if (!Utilities.isNetworkAvailable(getActivity())) return;

        Log.i("dfasdfasfasfa", "getNewsFeedList");
        view.setEnabled(false);

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // With isLike true, isLiked "1" sends unlike and "0" sends like; with isLike false,
        // isShared picks unshare or share the same way.
        Call<ResponseBody> call = isLike ? (inspironItem.getIsLiked().equals("1") ? apiService.unLikeAinspirations("Bearer " + LoginActivity.user.getToken(), Integer.parseInt(inspironItem.getIdinspiration())) :
                apiService.likeAinspirations("Bearer " + LoginActivity.user.getToken(), Integer.parseInt(inspironItem.getIdinspiration()))) :
                (inspironItem.getIsShared().equals("1") ? apiService.unShareAinspirations("Bearer " + LoginActivity.user.getToken(), Integer.parseInt(inspironItem.getIdinspiration())) :
                        apiService.shareAinspirations("Bearer " + LoginActivity.user.getToken(), Integer.parseInt(inspironItem.getIdinspiration())));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                view.setEnabled(true);
                ResponseBody eventParent = response.body();
                int statusCode = response.code();
                Log.i("dfasdfasfasfa", "" + response.code());
                if (statusCode == 200 || statusCode == 201) {
                    // The stored flag is read again: isLiked "0" becomes "1" with the view
                    // selected, and "1" becomes "0" with it deselected. Only the flag and
                    // selection change here, not the like count.
                    if (isLike)
                        if (inspironItem.getIsLiked().equals("0")) {
                            view.setEnabled(true);
                            view.setSelected(true);
                            inspironItem.setIsLiked("1");
                        } else {
                            view.setEnabled(true);
                            view.setSelected(false);
                            inspironItem.setIsLiked("0");
                        }
                    else {
                        if (inspironItem.getIsShared().equals("0")) {
                            inspironItem.setIsShared("1");

                            view.setEnabled(true);
                            view.setSelected(true);
                        } else {
                            view.setEnabled(true);
                            view.setSelected(false);
                            inspironItem.setIsShared("0");
                        }
                    }

                } else {

                    try {
                        // The error body is read once and passed to the shared handler with the
                        // status code; any exception is only logged.
                        String string = response.errorBody().string();

                        Utilities.handleErrorResponse(getActivity(), statusCode, string, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Re-enabled on transport failure too, so the view never stays disabled after a
                // request ends.
                view.setEnabled(true);
                Utilities.showErrorDialog(getActivity(), t.getMessage());
            }
        });
    }

    private void shareComment(String comment, EditText et) {
        // An empty field stops here before any request, which also blocks a repeat post after the
        // field is cleared on success.
        if (et.getText().toString().isEmpty()) return;
        Log.i("alert", "toggleLikeShare");
        if (!Utilities.isNetworkAvailable(getActivity())) return;

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // A non-numeric id throws here before the call is built; the id is then sent as text.
        int idinspiration = Integer.parseInt(inspironItem.getIdinspiration());
        Log.i("lisjfelas", "" + idinspiration);
        Call<ResponseBody> call = apiService.postCommentInspirations("Bearer " + LoginActivity.user.getToken(), idinspiration + "", comment);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody eventParent = response.body();
                int statusCode = response.code();
                Log.i("alert", "" + response.code());
                if (statusCode == 200 || statusCode == 201) {


                    // This local shadows the comment parameter and reads the field again, so the
                    // local entry shows the field's text at reply time.
                    String comment = et.getText().toString();
                    et.setText("");
                    // Show the posted comment locally right below the header entry
                    CommentChild commentChild = new CommentChild();

                    // Author details come from the stored self response and the time from the
                    // current clock, so the entry is shown before any reload.
                    commentChild.setAuthorId(HomeActivity.getSelfResponse(getActivity()).getId() + "");
                    commentChild.setContent(comment);
                    commentChild.setAuthorName("" + HomeActivity.getSelfResponse(getActivity()).getUserdetail().getFullname());
                    commentChild.setAuthorPhoto(HomeActivity.getSelfResponse(getActivity()).getUserdetail().getPhoto());
                    commentChild.setCreated(Utilities.getCurrentTime());
                    commentsList.add(1, commentChild);
                    // Inserting at 1 keeps the header at 0 and places the new comment at the top
                    // of the list.
                    inspironAdapter.notifyItemInserted(1);

                } else {

                    try {
                        String string = response.errorBody().string();

                        Utilities.handleErrorResponse(getActivity(), statusCode, string, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(getActivity(), t.getMessage());
            }
        });
    }

    private void getCommentsList(int page) {
        if (!Utilities.isNetworkAvailable(getActivity())) return;


        Log.i("alert", "getCommentsList");
        // Each call shows a new dialog and overwrites progress, so the callback cancels the latest
        // one.
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<CommentParent> call = apiService.getCommmentsInspiration("Bearer " + LoginActivity.user.getToken(), Integer.parseInt(inspironItem.getIdinspiration()), page);

        call.enqueue(new Callback<CommentParent>() {
            @Override
            public void onResponse(Call<CommentParent> call, Response<CommentParent> response) {
                progress.cancel();
                Log.i("respoces", "" + response.code());
                if (response.body() != null) commentParent = response.body();
                // Retrofit leaves the body null for non-2xx responses, so those go on to the error
                // branch below and keep the last commentParent. A successful response with no body
                // returns here.
                if (response.isSuccessful() && response.body() == null) return;
                int statusCode = response.code();
                Log.i("alert", "" + response.code());
                // Only status 200 appends comments; any other status goes to the error handler.
                if (statusCode == 200) {

                    if (commentParent.getItems() != null) {
                            // Each page is appended after what is already in the list, so later
                            // pages appear below earlier ones.
                            commentsList.addAll(commentParent.getItems());
                    }

                    inspironAdapter.notifyDataSetChanged();
                } else {

                    try {
                        String string = response.errorBody().string();

                        Utilities.handleErrorResponse(getActivity(), statusCode, string, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<CommentParent> call, Throwable t) {

                // The toast needs an attached activity, but the dialog is cancelled in either
                // case.
                if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                progress.cancel();

            }
        });
    }

    /**
     * Fetches the inspiration detail and copies only its views and likes into the shared item,
     * leaving the other fields as they were.
     */
    private void updateReadStatus() {
        if (!Utilities.isNetworkAvailable(getActivity())) return;

        // Catches exceptions thrown while building the call, such as a non-numeric id, so
        // onCreateView carries on.
        try {

            Log.i("alert******", "Send Image WithRetrofit");
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<InspironItem> call = apiService.inspirationDetail("Bearer " + LoginActivity.user.getToken(), Integer.parseInt(inspironItem.getIdinspiration()));
            call.enqueue(new Callback<InspironItem>() {
                @Override
                public void onResponse(Call<InspironItem> call, Response<InspironItem> response) {
                    // A detached fragment ignores the reply and leaves the item unchanged.
                    if (getActivity() == null) return;
                    Log.i("lisjefasf", "" + response.code());

                    if (response.code() == 200) {
                        inspironItem.setViews(response.body().getViews());
                        inspironItem.setLikes(response.body().getLikes());
                        inspironAdapter.notifyDataSetChanged();
                    }


                }

                @Override
                public void onFailure(Call<InspironItem> call, Throwable t) {
                    call.cancel();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }





    /**
     * Deletes the inspiration with the given id; the shared list is updated only when the item was
     * opened by index.
     */
    private void deleteInspiration(int inspirationId) {

        Log.i("sfeasfasef", inspironItem.getImage());
        if (!Utilities.isNetworkAvailable(getActivity())) return;
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        Log.i("fasefasfaesafa", "" + inspirationId);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.deleteInspiration("Bearer " + LoginActivity.user.getToken(), inspirationId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("asdfasfeasf", "" + response.code());
                if (statusCode == 200 || statusCode == 201) {
                    try {
                        String string = response.body().string();

                        // The body must parse as a JSON object; if it does not, the catch skips
                        // the success dialog and the list removal.
                        JSONObject object = new JSONObject(string);

                        Utilities.showSuccessDialog(getActivity(), getString(R.string.success), getString(R.string.deleted_successfully));
                        // With inspirationPos 3, entry 3 is removed and the entry that was at
                        // index 4 moves to 3 before this screen is popped. A JSON-opened item
                        // shows the dialog and stays on screen.
                        if (inspirationPos != -1) {
                            homeActivity.inspironList.remove(inspirationPos);
                            // The bounds check avoids reading past the end when the removed entry
                            // was the last one.
                            if (getArguments().getInt("pos") < homeActivity.inspironList.size())
                                Log.i("lsijefasefa", homeActivity.inspironList.get(getArguments().getInt("pos")).getViews());
                            getParentFragment().getChildFragmentManager().popBackStackImmediate();
                            Log.i("lisjefas", "" + inspirationPos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    try {
                        String string = response.errorBody().string();

                        Utilities.handleErrorResponse(getActivity(), statusCode, string, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                // Transport failures cancel the dialog and show the error message, with no other
                // change.
                Utilities.showErrorDialog(getActivity(), t.getMessage());
            }
        });

    }
}
