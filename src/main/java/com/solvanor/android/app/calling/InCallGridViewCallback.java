/*
 * Arranges a video call's participants in a square grid on a stage view, with one inflated cell
 * per participant that shows either the participant's video or an avatar and display name. attach
 * registers this object with a VideoCall and builds the first stage. Live, dropped and ranking
 * events rebuild a ranked list with self moved to the front and pass it to updateStage, which
 * adds, replaces or removes cells through the layout manager. participantsOnStage is the shared
 * record of which participant owns which cell, and bitmapDownloadJobs tracks avatar loads still
 * pending. Texture size and pan/zoom matrix updates reach the video viewport and its cropping
 * listener through the viewport's tag, and detach tears all of this down only if attach succeeded.
 */
package com.solvanor.android.app.calling;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvanor.Contact;
import com.solvanor.Video;
import com.solvanor.android.app.R;
import com.solvanor.android.calling.AbstractCallParticipant;
import com.solvanor.android.calling.VideoCall;
import com.solvanor.android.calling.VideoCroppingSurfaceTextureListener;
import com.solvanor.android.calling.ViewCallback;
import com.solvanor.android.concurrent.AsyncCallback;
import com.solvanor.android.concurrent.AsyncResult;
import com.solvanor.android.util.ContactUtil;
import com.solvanor.android.util.ConversationUtil;
import com.solvanor.android.util.ConversationViewState;
import com.solvanor.android.util.ImageCache;
import com.solvanor.android.util.PropertyAnimationUtil;
import com.solvanor.android.util.accessibility.AccessibilityUtil;
import com.solvanor.android.util.async.UiCallback;
import com.solvanor.android.widget.PathClippedImageView;
import com.solvanor.android.widget.matrixscroller.MatrixScrollerViewPort;
import com.solvanor.android.widget.stageview.SquareGridLayoutManager;
import com.solvanor.android.widget.stageview.StageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Future;
import java.util.logging.Logger;

public class InCallGridViewCallback
    implements VideoCroppingSurfaceTextureListener.OnTextureSizeUpdatedListener,
    ViewCallback, MatrixScrollerViewPort.OnMatrixUpdatedListener
{

    /**
     * One logger named after the class's simple name; each stage change and callback logs through
     * it.
     */
    final static Logger log = Logger.getLogger(InCallGridViewCallback.class.getSimpleName());

    /**
     * Set only when addViewCallback succeeds in attach and cleared in detach; the participant
     * handlers and setVideoContainerContentDescription call it directly, so they expect an
     * attached call.
     */
    private VideoCall videoCall;

    private final Context context;
    private final StageView stageView;
    private final SquareGridLayoutManager layoutManager;
    private final ConversationUtil conversationUtil;
    private final ImageCache imageCache;
    private final ContactUtil contactUtil;
    private final ConversationViewState conversationViewState;
    private final PropertyAnimationUtil animationUtil;

    // HashMap(key: AbstractCallParticipant participant, value: RelativeLayout gridCellLayout)
    private HashMap<AbstractCallParticipant, RelativeLayout> participantsOnStage = new HashMap<>();

    /**
     * Pending avatar loads keyed by participant. An entry stops bindParticipantAvatar from
     * starting a second load for the same participant; it is removed when the load's callback runs
     * or is cancelled in detach.
     */
    private HashMap<AbstractCallParticipant, Future<Bitmap>> bitmapDownloadJobs = new HashMap<>();

    /**
     * Only stores collaborators; nothing is placed on the stage until attach.
     */
    public InCallGridViewCallback(Context context, StageView stageView, SquareGridLayoutManager layoutManager,
        ConversationUtil conversationUtil, ContactUtil contactUtil, ImageCache imageCache,
        ConversationViewState conversationViewState, PropertyAnimationUtil animationUtil) {
        this.context = context;
        this.stageView = stageView;
        this.layoutManager = layoutManager;
        this.conversationUtil = conversationUtil;
        this.imageCache = imageCache;
        this.contactUtil = contactUtil;
        this.conversationViewState = conversationViewState;
        this.animationUtil = animationUtil;
    }

    @Override
    public void attach(VideoCall videoCall) {
        log.info("attach to videoCall - " + videoCall.getCallObjectId());

        // If the call rejects the callback, videoCall stays unset and no stage is built.
        if (videoCall.addViewCallback(this, true)) {
            this.videoCall = videoCall;

            // Copied so promoting self and stripping offline participants in updateStage never
            // reorder the call's own list.
            List<AbstractCallParticipant> participants = new ArrayList<>(videoCall.getParticipants());
            promoteParticipant(videoCall.getSelfParticipant(), participants);

            updateStage(participants);

        }
    }

    @Override
    public void detach() {
        log.info("detach from videoCall - " + (videoCall != null ? videoCall.getCallObjectId() : "no videoCall attached"));

        // Teardown runs only when this callback was attached and the call agrees to remove it.
        if (videoCall != null && videoCall.removeViewCallback(this)) {
            // First remove all videos from the stage.
            for (AbstractCallParticipant participant : videoCall.getParticipants()) {
                removeParticipantVideoFromStage(participant);
                participant.release();
            }

            // Second cancel and clear the download jobs
            Iterator<Future<Bitmap>> iterator = bitmapDownloadJobs.values().iterator();
            while (iterator.hasNext()) {
                // cancel(true) may interrupt a running load; removing through the iterator avoids
                // a ConcurrentModificationException while the map is emptied.
                iterator.next().cancel(true);
                iterator.remove();
            }

            // finally clear the grid cell views
            layoutManager.clear();
            participantsOnStage.clear();
            videoCall = null;
        }
    }

    /**
     * Self's video view gets the self-video description; for anyone else any earlier description
     * is cleared, so a view never keeps self's label.
     */
    public void setVideoContainerContentDescription(AbstractCallParticipant callParticipant, View view) {
        if (view != null) {
            AbstractCallParticipant self = videoCall.getSelfParticipant();
            if (callParticipant.equals(self)) {
                AccessibilityUtil.setContentDescription(view, conversationViewState.getSelfVideoContentDescription());
            } else {
                AccessibilityUtil.clearContentDescription(view);
            }
        }
    }

    @Override
    public void onMicStatusChanged(boolean showAsMuted) {
        // Only self's cell carries the mute indicator; if self has no cell, the change is not
        // shown.
        if (videoCall != null) {
            View view = participantsOnStage.get(videoCall.getSelfParticipant());
            if (view != null) {
                View muteView = view.findViewById(R.id.call_view_me_mute);
                animationUtil.animateVisibility(muteView, showAsMuted);
            }
        }
    }

    @Override
    public void onVideoDisplayChanged(AbstractCallParticipant participant, Video video) {
        log.info("onVideoDisplayChanged " + participant.getLogName() + " " + video.getStatusProp());

        // Null when the participant has no cell on the stage.
        RelativeLayout gridViewCell = participantsOnStage.get(participant);

        if (participant.needsVideoViews()) {
            // Creates the participant's video views here so that addVideoToGridCell can take one
            // by index.
            participant.getVideoViews(context);
        }

        if (gridViewCell != null) {
            // video became available
            if (participant.isVideoAvailable()) {
                // Each cell holds either the video or the avatar: adding video hides the avatar,
                // removing it shows the avatar again.
                addVideoToGridCell(gridViewCell, participant);
            } else {
                // video not available
                removeParticipantVideoView(gridViewCell);
                ((View) gridViewCell.getTag(R.id.participant_avatar_container)).setVisibility(View.VISIBLE);
            }

        } else {
            log.warning("onVideoDisplayChanged gridViewCell is null");
        }
    }

    @Override
    public void onVideoSizeChanged(AbstractCallParticipant callParticipant, View view, int newWidth,
        int newHeight) {
        // The viewport needs the content size to fit and scroll the video; for a participant
        // without a cell the update is dropped.
        ViewGroup gridCell = participantsOnStage.get(callParticipant);
        if (gridCell != null) {
            MatrixScrollerViewPort videoContainer;
            videoContainer = (MatrixScrollerViewPort) gridCell.getTag(R.id.video_view_container);
            videoContainer.setContentDimensions(newWidth, newHeight);
        }
    }

    /**
     * Voice status, active speaker and pin changes do not alter the grid; only live, dropped and
     * ranking events rebuild it.
     */
    @Override
    public void onParticipantVoiceStatusChanged(AbstractCallParticipant participant) {

    }

    @Override
    public void onActiveSpeakerChanged(AbstractCallParticipant abstractCallParticipant) {

    }

    @Override
    public void onParticipantLive(AbstractCallParticipant participant) {
        log.info("onParticipantLive " + participant.getLogName());

        // Only a participant not already shown triggers a rebuild. Promoting the newcomer and then
        // self gives [self, newcomer, ...]; if the newcomer is self, it simply ends up first.
        if (!isParticipantOnStage(participant)) {
            List<AbstractCallParticipant> participants = new ArrayList<>(videoCall.getParticipants());
            promoteParticipant(participant, participants);
            promoteParticipant(videoCall.getSelfParticipant(), participants);

            updateStage(participants);
        }
    }

    @Override
    public void onParticipantDropped(AbstractCallParticipant participant, int index) {
        log.info("onParticipantDropped " + participant.getLogName());

        //move myself to first
        List<AbstractCallParticipant> participants = new ArrayList<>(videoCall.getParticipants());

        // Rebuilds from the call's current list with self first; updateStage strips offline
        // participants, so the dropped one leaves the stage if it is no longer online.
        promoteParticipant(videoCall.getSelfParticipant(), participants);
        updateStage(participants);
    }

    @Override
    public void onSpeakerDominantRankingChanged() {
        log.info("onSpeakerDominantRankingChanged");

        // The call's participant order is used as the ranking, with self forced to the top.
        ArrayList<AbstractCallParticipant> rankedParticipants = new ArrayList<>(videoCall.getParticipants());
        promoteParticipant(videoCall.getSelfParticipant(), rankedParticipants);
        updateStage(rankedParticipants);
    }

    @Override
    public void onParticipantPinned(AbstractCallParticipant participant) {
    }

    @Override
    public void onParticipantUnpinned(AbstractCallParticipant abstractCallParticipant) {

    }

    private void promoteParticipant(AbstractCallParticipant participant, List<AbstractCallParticipant> participants) {
        log.info("promoteParticipant " + participant.getLogName());

        // List.remove(Object) drops only the first equal element and does nothing if absent, so an
        // absent participant is still inserted and the list grows by one.
        participants.remove(participant);
        participants.add(0, participant);
    }

    /**
     * Mutates the list it is given. Example with a maximum of 4: the stage holds {S,A,B,C}, the
     * ranked list is [S,A,B,C,D] and B is offline. Stripping leaves [S,A,C,D] with B on the stack.
     * The top four are [S,A,C,D], and low priority is {S,A,B,C} minus both sets, which is empty. D
     * is not on stage and the stack is not empty, so D takes B's cell, and nothing is left to
     * remove.
     */
    private void updateStage(List<AbstractCallParticipant> rankedParticipants) {
        Iterator<AbstractCallParticipant> rankedParticipantsIterator = rankedParticipants.iterator();
        Stack<AbstractCallParticipant> offlineParticipantsOnStage = new Stack<>();

        // first strip off the participants that are not online
        while (rankedParticipantsIterator.hasNext()) {
            AbstractCallParticipant participant = rankedParticipantsIterator.next();
            if (!participant.isOnline()) {
                // Removed through the iterator; the subList taken next is a view of this same
                // shortened list.
                rankedParticipantsIterator.remove();

                // If they're on stage - remember as replacement candidates
                if (isParticipantOnStage(participant)) {
                    // Only offline participants that hold a cell are kept; their cells are reused
                    // before any online participant is evicted.
                    offlineParticipantsOnStage.push(participant);
                }
            }
        }

        // new stage participants are the first(the most important) ones
        List<AbstractCallParticipant> newStageParticipants = rankedParticipants.subList(0, Math.min(
            layoutManager.getMaxChildren(), rankedParticipants.size()));

        // copy existing participants that are not in the list of new stage participants and not candidates to be removed
        List<AbstractCallParticipant> lowPriorityParticipants = new ArrayList<>(participantsOnStage.keySet());
        // What remains are online participants holding a cell but ranked below the top N; these
        // are the ones evicted when the stage is full.
        lowPriorityParticipants.removeAll(newStageParticipants);
        lowPriorityParticipants.removeAll(offlineParticipantsOnStage);

        // fork to  1) add new participant to stage, 2) to replace some existing one or 3)approve the existing one on stage
        for (AbstractCallParticipant participantToAdd : newStageParticipants) {
            if (!isParticipantOnStage(participantToAdd)) {
                // Reusing an offline participant's cell swaps in place rather than growing the
                // grid.
                if (!offlineParticipantsOnStage.isEmpty()) {

                    // replace the offline participant with a new one whom want to add
                    AbstractCallParticipant participantToRemove = offlineParticipantsOnStage.pop();
                    replaceParticipantOnStage(participantToRemove, participantToAdd);

                } else {
                    if (layoutManager.hasRoom()) {
                        // add it to stage
                        participantsOnStage.put(participantToAdd, addParticipantCellToStage(participantToAdd));
                    } else {

                        // With no room and no low-priority participant left, this participant is
                        // simply not shown in this pass.
                        if (!lowPriorityParticipants.isEmpty()) {
                            // we're out of room so swap a low priority participant with this new participant
                            AbstractCallParticipant participantToRemove;
                            // The first entry follows HashMap key order, not rank, so which
                            // low-priority participant is evicted is not chosen by ranking.
                            participantToRemove = lowPriorityParticipants.remove(0);
                            replaceParticipantOnStage(participantToRemove, participantToAdd);
                        }
                    }
                }
            }
        }

        // for those remaining offline participants just remove them from the stage
        for (AbstractCallParticipant participantToRemove : offlineParticipantsOnStage) {
            // Offline cells not reused by a newcomer are removed outright.
            removeParticipantVideoFromStage(participantToRemove);
            participantsOnStage.remove(participantToRemove);
        }
    }

    private boolean isParticipantOnStage(AbstractCallParticipant participant) {
        // The map never stores null cells, so a non-null lookup means the participant has a cell.
        return participantsOnStage.get(participant) != null;
    }

    private RelativeLayout addParticipantCellToStage(AbstractCallParticipant participant) {
        log.info("addParticipantCellToStage " + participant.getLogName());
        // The layout manager must accept the cell before video is attached; the caller records the
        // returned cell in participantsOnStage.
        RelativeLayout newGridViewCell = createGridViewCell(participant);

        layoutManager.addChild(newGridViewCell);

        // Empties the new cell's viewport and detaches its listeners before video may be added, so
        // the cell shows the avatar by default.
        removeParticipantVideoView(newGridViewCell);
        if (participant.isVideoAvailable()) {
            addVideoToGridCell(newGridViewCell, participant);
        }
        return newGridViewCell;
    }

    private void addVideoToGridCell(RelativeLayout gridViewCell, AbstractCallParticipant participant) {
        log.info("addVideoToGridCell " + participant.getLogName());

        View view;
        // useSecondaryVideoView selects index 1, so getVideoViews must then hold at least two
        // views.
        if (participant.useSecondaryVideoView()) {
            view = (View) participant.getVideoViews(context).get(1);
        } else {
            view = (View) participant.getVideoViews(context).get(0);
        }

        setVideoContainerContentDescription(participant, view);

        view.setVisibility(View.VISIBLE);

        // Read before re-parenting, since a View with a parent cannot be added to another
        // ViewGroup without an IllegalStateException.
        ViewGroup viewParent = (ViewGroup) view.getParent();

        MatrixScrollerViewPort videoContainer = (MatrixScrollerViewPort) gridViewCell.getTag(R.id.video_view_container);
        // Pan and zoom on the viewport come back through onMatrixUpdated; double tap is turned off
        // for grid cells.
        videoContainer.setOnMatrixUpdateListener(this);
        videoContainer.setEnableDoubleTap(false);
        listenForVideoSurfaceChanges(videoContainer, view);

        View avatarContainer = (View) gridViewCell.getTag(R.id.participant_avatar_container);

        // When the same view is already the viewport's first child, nothing is re-parented and the
        // avatar's visibility is left as it is.
        if (videoContainer.getChildCount() == 0 || videoContainer.getChildAt(0) != view) {
            if (viewParent != null) {
                viewParent.removeView(view);
            }

            videoContainer.removeAllViews();
            // The video fills the viewport.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoContainer.addView(view, params);
            avatarContainer.setVisibility(View.GONE);
        }
    }

    private void removeParticipantVideoFromStage(AbstractCallParticipant participant) {
        log.info("removeParticipantVideoFromStage " + participant.getLogName());

        // Null when the participant has no cell; removeParticipantVideoView skips null.
        RelativeLayout containerView = participantsOnStage.get(participant);
        removeParticipantVideoView(containerView);

        layoutManager.removeChild(containerView);
        // Dropping the entry ends the participant's cell record, so later size and texture
        // callbacks for them are ignored.
        participantsOnStage.remove(participant);
    }

    /**
     * Unregisters this object from the viewport and from the cropping listener stored in its tag,
     * so a removed cell stops sending callbacks here.
     */
    private void removeParticipantVideoView(RelativeLayout containerView) {
        MatrixScrollerViewPort viewPort;
        if (containerView != null) {
            viewPort = (MatrixScrollerViewPort) containerView.getTag(R.id.video_view_container);
            viewPort.setOnMatrixUpdateListener(null);
            if (viewPort.getTag() != null) {
                VideoCroppingSurfaceTextureListener listener =
                    (VideoCroppingSurfaceTextureListener) viewPort.getTag();
                listener.removeOnTextureSizeUpdatedListener(this);
            }
            viewPort.removeAllViews();
        }
    }

    private void replaceParticipantOnStage(AbstractCallParticipant participantToBeRemoved,
        AbstractCallParticipant participantToBeAdded) {
        log.info("replaceParticipantOnStage removed " + participantToBeRemoved.getLogName() + " added " +
                participantToBeAdded.getLogName());

        // The new cell is built and given its video before replaceChild, so it enters the grid
        // already filled.
        RelativeLayout newGridViewCell = createGridViewCell(participantToBeAdded);
        RelativeLayout gridViewCellOfReplacedParticipant = participantsOnStage.get(participantToBeRemoved);

        if (participantToBeAdded.isVideoAvailable()) {
            addVideoToGridCell(newGridViewCell, participantToBeAdded);
        }

        removeParticipantVideoView(gridViewCellOfReplacedParticipant);
        layoutManager.replaceChild(gridViewCellOfReplacedParticipant, newGridViewCell);
        // Put before remove; callers only pass a newcomer without a cell, so the two keys differ.
        participantsOnStage.put(participantToBeAdded, newGridViewCell);
        participantsOnStage.remove(participantToBeRemoved);
    }

    /**
     * Registers only when the video view is a TextureView whose listener crops video; other views
     * leave the viewport tag untouched.
     */
    private void listenForVideoSurfaceChanges(MatrixScrollerViewPort videoContainer, View videoView) {
        // Keep the cropping listener on the container so matrix updates can reach it
        if (videoView instanceof TextureView) {
            TextureView.SurfaceTextureListener textureListener = ((TextureView) videoView).getSurfaceTextureListener();
            if (textureListener instanceof VideoCroppingSurfaceTextureListener) {
                // onMatrixUpdated and removeParticipantVideoView read the cropping listener from
                // this tag.
                videoContainer.setTag(textureListener);
                ((VideoCroppingSurfaceTextureListener) textureListener).addOnTextureSizeUpdatedListener(this);
            }
        }
    }

    @NonNull
    private RelativeLayout createGridViewCell(AbstractCallParticipant participant) {
        log.info("createGridViewCell " + participant.getLogName());

        // Inflated against stageView for its layout params but not attached; the layout manager
        // adds it later.
        RelativeLayout newGridViewCell = (RelativeLayout) LayoutInflater.from(context)
            .inflate(R.layout.stage_grid_cell_layout, stageView, false);

        PathClippedImageView participantAvatarImageView =
            newGridViewCell.findViewById(R.id.participant_avatar_image);

        TextView participantNameText = newGridViewCell.findViewById(R.id.participant_full_name_text);
        // Caching the viewport and avatar container as tags lets the other methods reach them with
        // getTag instead of searching the view tree.
        newGridViewCell
            .setTag(R.id.video_view_container, newGridViewCell.findViewById(R.id.video_view_container));
        newGridViewCell.setTag(R.id.participant_avatar_container,
            newGridViewCell.findViewById(R.id.participant_avatar_container));

        // set participant avatar
        bindParticipantAvatar(participant, participantAvatarImageView);
        bindParticipantName(participant, participantNameText);

        return newGridViewCell;
    }

    private void bindParticipantAvatar(AbstractCallParticipant callParticipant,
        ImageView participantAvatarImageView) {
        // A cached bitmap is used directly. Otherwise the default avatar is shown and a download
        // is started, unless one is already pending for this participant, in which case this image
        // view keeps the inflated layout's image.
        Bitmap bitmap = imageCache.getCachedBitmap(callParticipant.getIdentity());
        if (bitmap != null) {
            participantAvatarImageView.setImageBitmap(bitmap);

        } else if (bitmapDownloadJobs.get(callParticipant) == null) {
            Contact contact = conversationUtil.findContact(callParticipant.getIdentity());
            Drawable defaultAvatarDrawable = contactUtil.getDefaultAvatar(contact);
            participantAvatarImageView.setImageDrawable(defaultAvatarDrawable);

            scheduleParticipantAvatarDownload(callParticipant, participantAvatarImageView, contact);
        }
    }

    private void bindParticipantName(AbstractCallParticipant callParticipant,
        TextView participantNameText) {
        Contact contact = conversationUtil.findContact(callParticipant.getIdentity());
        String displayName = contactUtil.getDisplayName(contact);
        // Null and empty names both become an empty string.
        if (TextUtils.isEmpty(displayName)) {
            displayName = "";
        }
        participantNameText.setText(displayName);
    }

    private void scheduleParticipantAvatarDownload(AbstractCallParticipant callParticipant,
        ImageView participantAvatarImageView, Contact contact) {
        // When the load finishes, the callback drops the job entry and sets the bitmap on the
        // ImageView carried as the result's tag; a null bitmap leaves the default avatar.
        Future<Bitmap> avatarFuture = imageCache
            .loadAvatar(contact, participantAvatarImageView, new UiCallback(stageView,
                new AsyncCallback<Bitmap>() {
                    @Override
                    public final void done(AsyncResult<Bitmap> result) {
                        bitmapDownloadJobs.remove(callParticipant);

                        Bitmap picture = result.getResult();
                        ImageView imageView = (ImageView) result.getTag();
                        if (picture != null) {
                            imageView.setImageBitmap(picture);
                        }
                    }
                }));

        // Recording the future lets detach cancel it and lets bindParticipantAvatar skip a second
        // load.
        bitmapDownloadJobs.put(callParticipant, avatarFuture);
    }

    @Override
    public void onSurfaceTextureSizeUpdated(SurfaceTexture surface, AbstractCallParticipant participant,
        int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight) {

        log.info("onSurfaceTextureSizeUpdated " + participant.getLogName()
                + ", videoWidth:" + videoWidth + ", videoHeight:" + videoHeight
                + ", surfaceWidth:" + surfaceWidth + ", surfaceHeight:" + surfaceHeight);

        // Gives the viewport the video's own size rather than the surface size; ignored for
        // participants without a cell.
        ViewGroup gridCell = participantsOnStage.get(participant);
        if (gridCell != null) {
            MatrixScrollerViewPort videoContainer;
            videoContainer = (MatrixScrollerViewPort) gridCell.getTag(R.id.video_view_container);
            videoContainer.setContentDimensions(videoWidth, videoHeight);
        }
    }

    @Override
    public void onMatrixUpdated(MatrixScrollerViewPort scroller, Matrix matrix) {

        // The tag is absent when the video view was not a TextureView with a cropping listener;
        // then the matrix is only logged.
        if (scroller.getTag() != null) {
            VideoCroppingSurfaceTextureListener listener
                = (VideoCroppingSurfaceTextureListener) scroller.getTag();
            listener.applyMatrix(matrix);
        } else {
            log.info("onMatrixUpdated scroller.getTag() is null");
        }
    }
}
