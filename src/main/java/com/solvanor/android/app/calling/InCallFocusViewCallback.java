/*
 * Runs the in-call focus layout, where one participant fills a large stage area and the others sit
 * in a horizontal ribbon fed by InCallParticipantAdapter. The stage shows the participant's video
 * or, when video is not active, their avatar and name. Nothing works until attach registers this
 * object with a VideoCall. From then on, pin, unpin, dominant-speaker, join, drop and video events
 * either move someone onto the stage through setParticipantOnStage, or refresh the affected ribbon
 * row by its index in the call's participant list. A stage TextureView is linked to its cropping
 * listener, so pan and zoom matrices flow into the crop and texture size changes flow back into
 * the viewport's content size. In dialog calls the ribbon can be dragged through a ViewSnapper,
 * and detach releases participants and empties the stage.
 */
package com.solvanor.android.app.calling;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvanor.Contact;
import com.solvanor.Video;
import com.solvanor.android.analytics.ExperimentTag;
import com.solvanor.android.app.LayoutExperience;
import com.solvanor.android.app.R;
import com.solvanor.android.app.settings.UserPreferences;
import com.solvanor.android.calling.AbstractCallParticipant;
import com.solvanor.android.calling.VideoCall;
import com.solvanor.android.calling.VideoCroppingSurfaceTextureListener;
import com.solvanor.android.calling.ViewCallback;
import com.solvanor.android.concurrent.AsyncCallback;
import com.solvanor.android.concurrent.AsyncResult;
import com.solvanor.android.config.ecs.EcsConfiguration;
import com.solvanor.android.util.ContactUtil;
import com.solvanor.android.util.ConversationUtil;
import com.solvanor.android.util.ConversationViewState;
import com.solvanor.android.util.ImageCache;
import com.solvanor.android.util.LayoutDirection;
import com.solvanor.android.util.PropertyAnimationUtil;
import com.solvanor.android.util.TooltipPresenter;
import com.solvanor.android.util.accessibility.AccessibilityUtil;
import com.solvanor.android.util.async.UiCallback;
import com.solvanor.android.video.ViewSnapper;
import com.solvanor.android.widget.PathClippedImageView;
import com.solvanor.android.widget.TooltipView;
import com.solvanor.android.widget.matrixscroller.MatrixScrollerViewPort;
import com.solvanor.android.widget.recycler.SkypeRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.logging.Logger;

/**
 * Registers itself as a listener in several places: on the ribbon for child attach and touch
 * callbacks, on the stage viewport for matrix updates, on the stage texture's cropping listener,
 * and on the VideoCall as its view callback.
 */
public class InCallFocusViewCallback
        implements RecyclerView.OnChildAttachStateChangeListener, CallControlVisibilityListener,
        VideoCroppingSurfaceTextureListener.OnTextureSizeUpdatedListener, ViewCallback,
        MatrixScrollerViewPort.OnMatrixUpdatedListener, SkypeRecyclerView.Callback
{
    static final Logger log = Logger.getLogger(InCallFocusViewCallback.class.getSimpleName());

    /* Views */
    private final MatrixScrollerViewPort stageAreaVideoContainer;
    private final TextView stageNameTextView;
    private final PathClippedImageView stageAvatarImageView;
    private final SkypeRecyclerView participantRibbonView;
    private final ViewGroup stageAreaAvatarContainer;
    private final View outerStageAvatarRing;
    private final View innerStageAvatarRing;

    /* Others */
    private final PointF participantRibbonViewTouchDownPos;
    /**
     * At ACTION_DOWN this holds the raw touch point minus the top-left corner of the rectangle
     * around the fully visible tiles.
     */
    private final PointF participantRibbonTouchDownOffset;
    /**
     * Null unless the attached call is a dialog. While it is null, dispatchTouchEvent reports that
     * it did not consume touches, so the ribbon cannot be dragged.
     */
    private ViewSnapper viewSnapper;
    /**
     * The pending stage avatar load, or null when the avatar came from the cache. It is cancelled
     * before a new stage avatar load starts.
     */
    @Nullable
    private Future<Bitmap> avatarFuture;
    private final InCallParticipantAdapter inCallParticipantAdapter;
    private final ImageCache imageCache;
    private final ConversationViewState conversationViewState;
    private final ContactUtil contactUtil;
    private final ConversationUtil conversationUtil;
    private final Context context;
    private final TooltipPresenter tooltipPresenter;
    private final UserPreferences userPreferences;
    private final EcsConfiguration ecsConfiguration;
    private final LayoutExperience layoutExperience;

    /**
     * Set only when registerViewCallback accepts this object, and cleared by detach.
     * getParticipants and getPinnedParticipant fall back to empty values while it is null.
     */
    @Nullable
    private VideoCall videoCall;
    /**
     * The participant currently shown on the stage. It is also handed to the adapter so the ribbon
     * can mark that row.
     */
    @Nullable
    private AbstractCallParticipant stageParticipant;
    /**
     * Held only while the stage shows a TextureView whose surface listener is a
     * VideoCroppingSurfaceTextureListener. cleanStageAreaVideoContainer clears it.
     */
    private VideoCroppingSurfaceTextureListener stageVideoResizer;

    public InCallFocusViewCallback(Context context, View participantInFocusView, ConversationUtil conversationUtil,
                                   ImageCache imageCache, ContactUtil contactUtil, ConversationViewState conversationViewState,
                                   PropertyAnimationUtil animationUtil, TooltipPresenter tooltipPresenter,
                                   UserPreferences userPreferences, EcsConfiguration ecsConfiguration, LayoutExperience layoutExperience)
    {
        this.context = context;
        // The adapter gets no call here; attach hands it the VideoCall later, and detach resets it
        // to null.
        inCallParticipantAdapter = new InCallParticipantAdapter(context, conversationUtil, imageCache, contactUtil,
                conversationViewState, animationUtil);
        participantRibbonView = participantInFocusView.findViewById(R.id.participant_ribbon_recyclerview);
        // The third argument (reverseLayout = true) lays the ribbon out from the end side, so
        // adapter position 0 sits at the trailing edge rather than the leading one.
        final LinearLayoutManager inCallParticipantListLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        participantRibbonView.setLayoutManager(inCallParticipantListLayout);
        final RecyclerView.ItemAnimator itemAnimator = participantRibbonView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator)
        {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // false tells RecyclerView that the ribbon's size may change as its content changes.
        participantRibbonView.setHasFixedSize(false);
        participantRibbonView.setAdapter(inCallParticipantAdapter);
        // Adds spacing between ribbon tiles, sized from the padding1 dimension.
        participantRibbonView.addItemDecoration(
                new ParticipantRibbonSpaceDecoration(context.getResources().getDimensionPixelSize(R.dimen.padding1)));
        this.conversationUtil = conversationUtil;
        this.imageCache = imageCache;
        this.contactUtil = contactUtil;
        this.conversationViewState = conversationViewState;
        this.tooltipPresenter = tooltipPresenter;
        this.userPreferences = userPreferences;
        this.ecsConfiguration = ecsConfiguration;
        this.layoutExperience = layoutExperience;
        stageAvatarImageView = participantInFocusView.findViewById(R.id.stage_area_avatar);
        stageNameTextView = participantInFocusView.findViewById(R.id.stage_area_display_name);
        // Listening for child attach drives the one-time pin tooltip. The pin tooltip callback
        // removes this listener once that tooltip has been shown.
        participantRibbonView.addOnChildAttachStateChangeListener(this);
        stageAreaAvatarContainer = participantInFocusView.findViewById(R.id.stage_area_avatar_container);
        outerStageAvatarRing = participantInFocusView.findViewById(R.id.outer_ring);
        innerStageAvatarRing = participantInFocusView.findViewById(R.id.inner_ring);
        stageAreaVideoContainer = participantInFocusView.findViewById(R.id.participant_onstage_frame_layout);
        participantRibbonViewTouchDownPos = new PointF();
        participantRibbonTouchDownOffset = new PointF();
        // Whether dragging is enabled is decided later in attach, through setUseViewSnapper.
        viewSnapper = null;
    }

    /**
     * For non-dialog calls this removes the ribbon callback and drops the snapper, which turns
     * dragging off. For dialog calls it builds a new snapper pinned to the bottom-right and
     * registers this object with the ribbon, so touches reach dispatchTouchEvent.
     */
    private void setUseViewSnapper(boolean isDialog)
    {
        if (!isDialog)
        {
            participantRibbonView.removeCallback(this);
            viewSnapper = null;
            return;
        }
        viewSnapper = new ViewSnapper();
        viewSnapper.snapTo(ViewSnapper.HorizontalSnap.RIGHT, ViewSnapper.VerticalSnap.BOTTOM);
        ViewSnapper.ViewSnapperListener viewSnapperListener = new ViewSnapper.ViewSnapperListener()
        {
            @Override
            public final void onDragStarted()
            {
            }

            @Override
            public final void onDragUpdated()
            {
                // The sum reduces to snapper left + ribbon X − visible-tiles left, so the ribbon's
                // gap to its visible tiles is kept. Example: ribbon X 100, touch at 300, tiles
                // left 250, snapper left 400. Then touchDownPos.x is -200, offset.x is 50, and the
                // new X is 400 - 200 + 50 = 250. The vertical position takes the snapper's top
                // directly.
                int l = viewSnapper.getCurrentPosition().left + (int) participantRibbonViewTouchDownPos.x + (int) participantRibbonTouchDownOffset.x;
                int t = viewSnapper.getCurrentPosition().top;

                // A zero duration moves the ribbon at once on every drag update, instead of
                // animating behind the finger.
                participantRibbonView.animate().x(l).y(t).setDuration(0).start();
            }

            @Override
            public final void onDragStopped()
            {
            }
        };
        viewSnapper.addViewSnapperListener(viewSnapperListener);
        participantRibbonView.addCallback(this);
    }

    /**
     * Re-reads the avatar, ring and ribbon tile sizes, because these dimension resources can
     * differ per orientation. It writes into the existing layout params objects.
     */
    public void onConfigurationChanged()
    {
        setAvatarParamsOnScreenRotate(stageAvatarImageView, R.dimen.avatar_size_stage_focus);
        setAvatarParamsOnScreenRotate(outerStageAvatarRing, R.dimen.avatar_stage_focus_outer_ring);
        setAvatarParamsOnScreenRotate(innerStageAvatarRing, R.dimen.avatar_stage_focus_inner_ring);
        participantRibbonView.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.focus_participant_tile_size);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Touches are not consumed unless the call is a dialog.
        if (viewSnapper == null)
        {
            return false;
        }

        switch (ev.getAction()) {

            // On touch-down, records where the ribbon and its visible tiles sit relative to the
            // finger. It also gives the snapper the tiles' current rectangle before the event is
            // forwarded to it.
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getRawX(), y = ev.getRawY();

                participantRibbonViewTouchDownPos.x = participantRibbonView.getX() - x;
                participantRibbonViewTouchDownPos.y = participantRibbonView.getY() - y;

                final Rect ribbonViewRect = getRibbonViewRect();
                participantRibbonTouchDownOffset.x = x - ribbonViewRect.left;
                participantRibbonTouchDownOffset.y = y - ribbonViewRect.top;

                viewSnapper.updateRect(ribbonViewRect);
            }

        }

        // Every action, including the ACTION_DOWN handled above, is passed on to the snapper, and
        // its result decides consumption.
        return viewSnapper.onTouchEvent(ev);
    }

    /**
     * Returns the window-coordinate rectangle that spans the first and last fully visible ribbon
     * tiles. It stays an empty rectangle when there is no layout manager, no fully visible tile,
     * or no view holder for the first position.
     */
    private Rect getRibbonViewRect()
    {
        Rect rect = new Rect();

        final LinearLayoutManager layoutManager = (LinearLayoutManager) participantRibbonView.getLayoutManager();
        if (layoutManager != null)
        {
            final int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            final int last = layoutManager.findLastCompletelyVisibleItemPosition();
            if ((first != RecyclerView.NO_POSITION) && (last != RecyclerView.NO_POSITION))
            {
                RecyclerView.ViewHolder vh = participantRibbonView.findViewHolderForAdapterPosition(first);
                if (vh != null)
                {
                    final View firstChild = vh.itemView;
                    final View lastChild;
                    // When only one tile is fully visible, or the last one has no view holder, the
                    // rectangle covers just the first tile.
                    if ((first != last) && ((vh = participantRibbonView.findViewHolderForAdapterPosition(last)) != null))
                    {
                        lastChild = vh.itemView;
                    } else
                    {
                        lastChild = firstChild;
                    }
                    if ((firstChild != null) && (lastChild != null))
                    {
                        final int[] firstPoint = new int[2];
                        firstChild.getLocationInWindow(firstPoint);
                        final int[] secondPoint = new int[2];
                        lastChild.getLocationInWindow(secondPoint);
                        // min/max are needed because the reversed layout can put the first
                        // position to the right of the last. The last tile's width and height give
                        // the far edge. Example: tiles at x 500 and 200, y 900, each 100×100, give
                        // (200, 900, 600, 1000).
                        rect.set(
                                Math.min(firstPoint[0], secondPoint[0]),
                                Math.min(firstPoint[1], secondPoint[1]),
                                Math.max(firstPoint[0], secondPoint[0]) + lastChild.getWidth(),
                                Math.max(firstPoint[1], secondPoint[1]) + lastChild.getHeight());
                    }
                }
            }
        }

        return rect;
    }

    /**
     * Makes the view square with the given dimension. The cast means the view must sit inside a
     * RelativeLayout.
     */
    private void setAvatarParamsOnScreenRotate(View view, int dimenId)
    {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int dimen = context.getResources().getDimensionPixelSize(dimenId);

        layoutParams.height = dimen;
        layoutParams.width = dimen;
    }

    @Override
    public void onParticipantUnpinned(AbstractCallParticipant abstractCallParticipant)
    {
        // Once getPinnedParticipant no longer returns a pinned participant, the ranking handler
        // stops returning early and can put the dominant speaker back on the stage. The unpinned
        // row is then refreshed and any tooltip is dismissed.
        onSpeakerDominantRankingChanged();
        int index = getParticipants().indexOf(abstractCallParticipant);
        inCallParticipantAdapter.notifyItemChanged(index);
        hideTooltip();
    }

    @Override
    public void attach(@NonNull VideoCall videoCall)
    {
        log.info("attach to videoCall - " + videoCall.getCallId());
        // Everything below runs only if the call accepts this callback. A rejected attach leaves
        // videoCall and the stage untouched.
        if (videoCall.registerViewCallback(this, true))
        {
            // Stored first, because getParticipants, getPinnedParticipant and the stage handlers
            // below read this field.
            this.videoCall = videoCall;

            boolean useForProtrudingDialog = videoCall.isDialog();
            setUseViewSnapper(useForProtrudingDialog);
            inCallParticipantAdapter.setVideoCall(videoCall);
            // A pinned participant takes the stage. Without one, the top of the dominant-speaker
            // ranking does.
            final AbstractCallParticipant participant = videoCall.getPinnedParticipant();
            if (participant != null)
            {
                onParticipantPinned(participant);
            } else
            {
                onSpeakerDominantRankingChanged();
            }
        }
    }

    @Override
    public void detach()
    {
        log.info("detach from videoCall - " +
                        (videoCall != null ? videoCall.getCallId() : "no videoCall attached")
        );
        // Cleanup happens only when a call is attached and it confirms the unregistration.
        if (videoCall != null && videoCall.unregisterViewCallback(this))
        {
            // Every participant in the list is released before the call reference is dropped.
            for (AbstractCallParticipant participant : getParticipants())
            {
                participant.release();
            }
            inCallParticipantAdapter.setVideoCall(null);
            inCallParticipantAdapter.setStageParticipant(null);
            videoCall = null;
            stageParticipant = null;
            // Removes the stage video view and unhooks the matrix and texture-size listeners.
            cleanStageAreaVideoContainer();
        }
    }

    @Override
    public void onVideoDisplayChanged(AbstractCallParticipant participant,
                                      Video video)
    {
        log.info("onVideoDisplayChanged " + participant.getLogTag() + " " + video.getStatusProp());
        final int index = getParticipants().indexOf(participant);
        // Events for participants missing from the list are ignored.
        if (index != -1)
        {
            // Re-placing the stage participant lets the stage switch between video and avatar to
            // match the new display state.
            if (participant.equals(stageParticipant))
            {
                setParticipantOnStage(participant);
            }
            inCallParticipantAdapter.notifyItemChanged(index);
        }

    }

    @Override
    public void onVideoSizeChanged(
            AbstractCallParticipant participant, View renderView, int width, int height)
    {
        // When the resized view is the stage view, only the viewport's content size changes, with
        // its scale type kept. Any other view only needs its ribbon row redrawn.
        if (stageAreaVideoContainer.getChildCount() > 0
                && stageAreaVideoContainer.getChildAt(0) == renderView)
        {
            stageAreaVideoContainer.setContentDimensions(width, height,
                    stageAreaVideoContainer.getScaleType());
        } else
        {
            final int index = getParticipants().indexOf(participant);
            if (index != -1)
            {
                inCallParticipantAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onParticipantVoiceStatusChanged(AbstractCallParticipant participant)
    {
        // Do nothing.
    }

    @Override
    public void onActiveSpeakerChanged(AbstractCallParticipant participant)
    {
    }

    @Override
    public void onParticipantLive(AbstractCallParticipant participant)
    {
        log.info("onParticipantLive " + participant.getLogTag());
        // The participant's index is looked up in the list, and the adapter is told a row was
        // inserted there.
        final int index = getParticipants().indexOf(participant);
        inCallParticipantAdapter.notifyItemInserted(index);
    }

    @Override
    public void onParticipantDropped(AbstractCallParticipant participant, int index)
    {
        log.info("onParticipantDropped " + participant.getLogTag());
        // If the stage participant drops, the call owner takes the stage, and the owner's row is
        // refreshed before the removal is announced.
        if (participant.equals(stageParticipant))
        {
            setParticipantOnStage(videoCall.getOwnerParticipant());
            inCallParticipantAdapter.notifyItemChanged(getParticipants().indexOf(videoCall.getOwnerParticipant()));
        }
        // Uses the index passed in by the caller rather than looking the dropped participant up in
        // the list.
        inCallParticipantAdapter.notifyItemRemoved(index);
    }

    @Override
    public void onSpeakerDominantRankingChanged()
    {
        // A pinned participant keeps the stage, so ranking changes are ignored while one exists.
        AbstractCallParticipant pinnedParticipant = getPinnedParticipant();
        if (pinnedParticipant != null)
        {
            return;
        }
        AbstractCallParticipant speakerDominant = (AbstractCallParticipant) videoCall.getDominantSpeakerRanking().first();
        // Nothing changes when the top-ranked speaker is already on the stage.
        if (speakerDominant.equals(stageParticipant))
        {
            return;
        }
        log.info("onSpeakerDominantRankingChanged " + speakerDominant.getLogTag());
        final List<AbstractCallParticipant> participants = getParticipants();

        // Read before setParticipantOnStage, because that call overwrites stageParticipant.
        int oldIndex = participants.indexOf(stageParticipant);

        setParticipantOnStage(speakerDominant);
        int newIndex = participants.indexOf(speakerDominant);

        // Both the new and the old stage rows are refreshed, so the adapter can move its stage
        // marking from one to the other.
        inCallParticipantAdapter.notifyItemChanged(newIndex);
        inCallParticipantAdapter.notifyItemChanged(oldIndex);
    }

    @Override
    public void onParticipantPinned(AbstractCallParticipant participant)
    {
        int oldIndex = -1;
        final List<AbstractCallParticipant> participants = getParticipants();

        // When the pinned participant is already on the stage, the stage is left alone, and only
        // the row refresh and unpin tooltip below run.
        if (!participant.equals(stageParticipant))
        {
            if (stageParticipant != null)
            {
                oldIndex = participants.indexOf(stageParticipant);
            }
            setParticipantOnStage(participant);
            if (oldIndex != -1)
            {
                inCallParticipantAdapter.notifyItemChanged(oldIndex);
            }
        }
        int newIndex = participants.indexOf(participant);
        inCallParticipantAdapter.notifyItemChanged(newIndex);
        // Offers the unpin tooltip anchored at the pinned participant's tile.
        displayGroupVideoCallingUnpinParticipantBubble(participant, newIndex);
    }

    // callback from VideoCroppingSurfaceTextureListener
    @Override
    public void onSurfaceTextureSizeUpdated(SurfaceTexture surfaceTexture,
                                            AbstractCallParticipant participant,
                                            int prevSurfaceWidth, int prevSurfaceHeight,
                                            final int cropWidth, final int cropHeight)
    {
        log.info("onSurfaceTextureSizeUpdated stage " + participant.getLogTag()
                        + ", videoWidth:" + cropWidth + ", videoHeight:" + cropHeight
                        + ", surfaceWidth:" + prevSurfaceWidth + ", surfaceHeight:" + prevSurfaceHeight
        );

        // The crop size reported by the texture listener becomes the viewport's content size. The
        // previous surface size is only logged.
        stageAreaVideoContainer.setContentDimensions(cropWidth, cropHeight, stageAreaVideoContainer.getScaleType());
    }

    // callback from MatrixScrollerViewPort
    @Override
    public void onMatrixUpdated(MatrixScrollerViewPort ignored, Matrix matrix)
    {
        // Pan and zoom matrices from the viewport go to the stage crop listener. When none is
        // held, the update is only logged.
        if (stageVideoResizer == null)
        {
            log.info("onMatrixUpdated" + " stageVideoResizer is null");
        } else
        {
            stageVideoResizer.setCropMatrix(matrix);
        }
    }

    @Override
    public void updateCallControlVisibility(int callControlLayoutHeight, boolean shown)
    {
        if (participantRibbonView != null)
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    participantRibbonView.getLayoutParams();
            // The bottom margin equals the call controls' height, so the ribbon sits just above
            // the controls.
            params.setMargins(0, 0, 0, callControlLayoutHeight);
            participantRibbonView.setLayoutParams(params);
            if (viewSnapper != null)
            {
                View parent = (View) participantRibbonView.getParent();
                Rect bounds = new Rect();
                parent.getDrawingRect(bounds);
                bounds.bottom -= callControlLayoutHeight;
                // The snapper may not place the ribbon over the controls. Example: a parent
                // drawing rect with bottom 1920 and 200px of controls gives a bound bottom of
                // 1720.
                viewSnapper.setBounds(bounds);
            }
        }
    }

    /**
     * Only the local participant's video view gets a content description. Any other participant's
     * view has its description cleared. Nothing happens when there is no view or no call.
     */
    public void setVideoContainerContentDescription(AbstractCallParticipant participant, View videoView)
    {
        if (videoView != null && videoCall != null)
        {
            AbstractCallParticipant self = videoCall.getSelfParticipant();
            if (participant.equals(self))
            {
                AccessibilityUtil.setContentDescription(videoView, conversationViewState.getSelfVideoContentDescription());
            } else
            {
                AccessibilityUtil.clearContentDescription(videoView);
            }
        }
    }

    @Override
    public void onMicStatusChanged(boolean mute)
    {
        // The adapter is told to show the local participant as muted or unmuted.
        if (videoCall != null)
        {
            AbstractCallParticipant self = videoCall.getSelfParticipant();
            if (self != null)
            {
                inCallParticipantAdapter.setMutedParticipant(self, mute);
            }
        }
    }

    /**
     * Unhooks both directions of the matrix and texture-size link and empties the stage. It is
     * called before an avatar is shown, before a new video view is hooked up, and on detach.
     */
    private void cleanStageAreaVideoContainer()
    {
        stageAreaVideoContainer.setOnMatrixUpdateListener(null);
        stageAreaVideoContainer.removeAllViews();

        if (stageVideoResizer != null)
        {
            stageVideoResizer.removeOnTextureSizeUpdatedListener(this);
            stageVideoResizer = null;
        }
    }

    /**
     * Only the first child is checked. setParticipantVideoOnStage removes all views before adding
     * one, so the stage holds at most one view.
     */
    private boolean isViewOnStage(View view)
    {
        return stageAreaVideoContainer.getChildCount() > 0
                && stageAreaVideoContainer.getChildAt(0) == view;
    }

    private void setParticipantOnStage(AbstractCallParticipant participant)
    {
        // Creates the participant's video views when needed, so the video path below can fetch
        // them.
        if (participant.needsVideoViews())
        {
            participant.getVideoViews(context);
        }

        boolean isVideo = participant.isVideoActive();
        if (isVideo)
        {
            setParticipantVideoOnStage(participant);
        } else
        {
            setParticipantAvatarOnStage(participant);
        }
        // stageParticipant is updated only after the stage views are rebuilt. Callers that need
        // the previous stage participant read it before calling this method.
        stageParticipant = participant;
        inCallParticipantAdapter.setStageParticipant(participant);
        updateStageViewVisibility(isVideo);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden container in the layout, so switching between
     * video and avatar does not change layout sizes.
     */
    private void updateStageViewVisibility(boolean isVideo)
    {
        stageAreaVideoContainer.setVisibility(isVideo ? View.VISIBLE : View.INVISIBLE);
        stageAreaAvatarContainer.setVisibility(isVideo ? View.INVISIBLE : View.VISIBLE);
    }

    private void setParticipantAvatarOnStage(AbstractCallParticipant participant)
    {
        // The video container is emptied and unhooked before the avatar replaces it.
        cleanStageAreaVideoContainer();
        final Contact contact = conversationUtil.getContact(participant.getIdentity());

        String name = contactUtil.getDisplayName(contact);
        // A missing or empty display name becomes an empty label.
        stageNameTextView.setText(TextUtils.isEmpty(name) ? "" : name);

        if (avatarFuture != null)
        {
            avatarFuture.cancel(true);
        }

        avatarFuture = setParticipantAvatar(participant, stageAvatarImageView);
    }

    /**
     * A cached avatar is set at once and the method returns null. Otherwise a default avatar is
     * shown while the image loads in the background, and the returned Future tracks that load.
     */
    private Future<Bitmap> setParticipantAvatar(AbstractCallParticipant participant, ImageView imageView)
    {
        Future<Bitmap> future = null;
        Bitmap bmp = imageCache.getCachedAvatar(participant.getIdentity());
        if (bmp != null)
        {
            imageView.setImageBitmap(bmp);
        } else
        {
            final Contact contact = conversationUtil.getContact(participant.getIdentity());
            Drawable drawable = contactUtil.getDefaultAvatar(contact);
            imageView.setImageDrawable(drawable);
            future = imageCache.loadAvatar(contact, imageView,
                    new UiCallback((Activity) context,
                            new AsyncCallback<Bitmap>()
                            {
                                @Override
                                public final void done(AsyncResult<Bitmap> result)
                                {
                                    Bitmap picture = result.getResult();
                                    // The target view comes from the result's tag rather than the
                                    // captured imageView. A null picture leaves the default avatar
                                    // in place.
                                    ImageView targetView = (ImageView) result.getTag();
                                    if (picture != null)
                                    {
                                        targetView.setImageBitmap(picture);
                                    }
                                }
                            }
                    )
            );
        }
        return future;
    }

    private void setParticipantVideoOnStage(AbstractCallParticipant participant)
    {
        View videoView;

        // The local participant's stage view is element 1 of its video views, and any other
        // participant's is element 0.
        if (participant.isSelf())
        {
            videoView = (View) participant.getVideoViews(context).get(1);
        } else
        {
            videoView = (View) participant.getVideoViews(context).get(0);
        }
        setVideoContainerContentDescription(participant, videoView);
        // When the view is already on the stage, re-adding and re-hooking it is skipped.
        if (!isViewOnStage(videoView))
        {
            // Hooked up before reparenting. This call also empties the stage and drops any earlier
            // resizer link.
            listenForVideoSurfaceChanges(videoView);
            // A view can have only one parent, and Android throws if a view that already has a
            // parent is added elsewhere. So the view is first taken from its ribbon tile or any
            // other parent.
            ViewGroup videoParent = (ViewGroup) videoView.getParent();
            if (videoParent != null)
            {
                videoParent.removeView(videoView);
            }
            videoView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            videoView.setVisibility(View.VISIBLE);
            stageAreaVideoContainer.removeAllViews();
            stageAreaVideoContainer.addView(videoView);

            // The viewport starts with the participant's current video size. Later size changes
            // arrive through onVideoSizeChanged or onSurfaceTextureSizeUpdated.
            stageAreaVideoContainer.setContentDimensions(
                    participant.getVideoWidth(videoView),
                    participant.getVideoHeight(videoView),
                    stageAreaVideoContainer.getScaleType());
        }
    }

    /**
     * Links the stage viewport and the cropping listener only for a TextureView whose surface
     * listener is a VideoCroppingSurfaceTextureListener. Any other stage view is left without
     * matrix or size listeners.
     */
    private void listenForVideoSurfaceChanges(View currentStageView)
    {
        cleanStageAreaVideoContainer();

        if (currentStageView instanceof TextureView)
        {
            TextureView textureView = (TextureView) currentStageView;
            TextureView.SurfaceTextureListener surfaceTextureListener = textureView.getSurfaceTextureListener();
            if (surfaceTextureListener instanceof VideoCroppingSurfaceTextureListener)
            {
                stageAreaVideoContainer.setOnMatrixUpdateListener(this);
                stageVideoResizer = (VideoCroppingSurfaceTextureListener)
                        surfaceTextureListener;
                stageVideoResizer.addOnTextureSizeUpdatedListener(this);
            }
        }
    }

    private AbstractCallParticipant getPinnedParticipant()
    {
        return videoCall != null ? videoCall.getPinnedParticipant() : null;
    }

    private List<AbstractCallParticipant> getParticipants()
    {
        return videoCall != null ? videoCall.getParticipants() : Collections.emptyList();
    }

    @Override
    public void onChildViewAttachedToWindow(View view)
    {
        // Each newly attached ribbon child is a candidate anchor for the pin tooltip.
        displayGroupVideoCallingPinParticipantBubble(view);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view)
    {
        // no-op
    }

    private void hideTooltip()
    {
        tooltipPresenter.dismissTooltip();
    }

    private void displayGroupVideoCallingPinParticipantBubble(View view)
    {
        // Only direct ribbon children at layout position 0 can anchor the pin tooltip. Whether it
        // actually shows is left to the presenter callback.
        if (view.getParent() == participantRibbonView)
        {
            final RecyclerView.ViewHolder holder = participantRibbonView.getChildViewHolder(view);
            if (holder.getLayoutPosition() == 0)
            {
                hideTooltip();
                tooltipPresenter.showTooltip(getPinParticipantTooltipPresenterCallback(),
                        context, holder.itemView,
                        R.string.text_in_call_view_pin_gvc_call_to_action,
                        TooltipView.BeakDirection.BOTTOM,
                        TooltipView.BeakPosition.END);
            }
        }
    }

    private void displayGroupVideoCallingUnpinParticipantBubble(
            AbstractCallParticipant participant, int pinnedParticipantIndex)
    {
        // Skipped when no call is attached, the ribbon is empty, or the pinned participant is the
        // local one.
        if (videoCall != null
                && participantRibbonView.getChildCount() != 0
                && !participant.isSelf())
        {
            final RecyclerView.ViewHolder holder =
                    participantRibbonView.findViewHolderForAdapterPosition(pinnedParticipantIndex);
            // A pinned row without a bound view holder (for example, one scrolled out of view)
            // shows no tooltip.
            if (holder != null)
            {
                View bubbleAnchor = holder.itemView;
                TooltipView.BeakPosition beakPosition = TooltipView.BeakPosition.MIDDLE;
                // Half the ribbon's width, measured in the same parent-relative frame as the
                // tile's left and right edges.
                final int ribbonMiddlePoint = (participantRibbonView.getRight()
                        - participantRibbonView.getLeft()) / 2;
                // Anchor lies entirely to the right of the middle of the ribbon area
                if ((bubbleAnchor.getRight() >= ribbonMiddlePoint + bubbleAnchor.getWidth()))
                {
                    beakPosition = LayoutDirection.isRtl() ? TooltipView.BeakPosition.BEGINNING
                            : TooltipView.BeakPosition.END;
                }
                // Anchor lies entirely to the left of the middle of the ribbon area
                else if (bubbleAnchor.getLeft() <= ribbonMiddlePoint
                        - bubbleAnchor.getWidth())
                {
                    beakPosition = LayoutDirection.isRtl() ? TooltipView.BeakPosition.END
                            : TooltipView.BeakPosition.BEGINNING;
                }
                hideTooltip();
                tooltipPresenter.showTooltip(getUnpinParticipantTooltipPresenterCallback(),
                        context, bubbleAnchor,
                        R.string.text_in_call_view_unpin_gvc_call_to_action,
                        TooltipView.BeakDirection.BOTTOM, beakPosition);
            }
        }
    }

    /**
     * Tooltips are allowed only for the TestA_User experiment group, with the overlay flag
     * enabled, and outside the multipane layout.
     */
    private boolean shouldDisplayGroupVideoCallingBubble()
    {
        return ecsConfiguration.getExperimentGVCOverlaysGroupTag() == ExperimentTag.TestA_User
                && ecsConfiguration.isMostRecentGVCOverlayEnabled()
                && !layoutExperience.isMultipane();
    }

    private TooltipPresenter.TooltipPresenterCallback getPinParticipantTooltipPresenterCallback()
    {
        return new TooltipPresenter.TooltipPresenterCallback()
        {
            @Override
            public final boolean shouldDisplayTooltip()
            {
                // The pin tooltip shows once per user, and only while the experiment gate passes.
                return !userPreferences.getGroupVideoCallingPinParticipantBubbleDisplayed() &&
                        shouldDisplayGroupVideoCallingBubble();
            }

            @Override
            public final void onTooltipDisplayed()
            {
                userPreferences.setGroupVideoCallingPinParticipantBubbleDisplayed(true);
                // After the pin tooltip has shown, attached ribbon children stop triggering
                // further pin attempts.
                participantRibbonView.removeOnChildAttachStateChangeListener(InCallFocusViewCallback.this);
            }
        };
    }

    private TooltipPresenter.TooltipPresenterCallback getUnpinParticipantTooltipPresenterCallback()
    {
        return new TooltipPresenter.TooltipPresenterCallback()
        {
            @Override
            public final boolean shouldDisplayTooltip()
            {
                // The unpin tooltip likewise shows once per user, and only while the experiment
                // gate passes.
                return !userPreferences.getGroupVideoCallingUnpinParticipantBubbleDisplayed() &&
                        shouldDisplayGroupVideoCallingBubble();
            }

            @Override
            public final void onTooltipDisplayed()
            {
                userPreferences.setGroupVideoCallingUnpinParticipantBubbleDisplayed(true);
            }
        };
    }
}
