package com.solvanor.android.app;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.solvanor.android.app.wear.ProtocolCommonCommands;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Starts the watch's emoticon picker for conversation 5 once the phone's emoticons (the placeholder
 * strips in src/test/resources/emoticons) are on the data layer, then prints and screenshots it as Start
 * does. Run on request: mvn -B -q test -Dtest=StartEmoticonPicker
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartEmoticonPicker {

    static final String[] EMOTICONS = {"smile", "sad", "laugh", "wink"};

    /** Puts the emoticon list on the data layer as the phone does: 3 frames of 16 px each, 4 per second. */
    static void publishPlaceholderEmoticons(GoogleApiClient phone) throws Exception {
        ArrayList<DataMap> list = new ArrayList<DataMap>();
        for (String id : EMOTICONS) {
            DataMap emoticon = new DataMap();
            emoticon.putString(ProtocolCommonCommands.KEY_EMOTICON_ID, id);
            emoticon.putString(ProtocolCommonCommands.KEY_EMOTICON_PROFILE, "anim");
            emoticon.putInt(ProtocolCommonCommands.KEY_EMOTICON_FRAME_RATE, 4);
            emoticon.putInt(ProtocolCommonCommands.KEY_EMOTICON_PIXEL_SIZE, 16);
            emoticon.putAsset(ProtocolCommonCommands.KEY_EMOTICON_PNG, Asset.createFromBytes(placeholder(id)));
            list.add(emoticon);
        }
        PutDataMapRequest request = PutDataMapRequest.create(ProtocolCommonCommands.PATH_EMOTICONS);
        request.getDataMap().putDataMapArrayList(ProtocolCommonCommands.KEY_EMOTICONS, list);
        Wearable.DataApi.putDataItem(phone, request);
    }

    public static byte[] placeholder(String id) throws Exception {
        return Files.readAllBytes(Paths.get(StartEmoticonPicker.class.getResource("/emoticons/" + id + ".png").toURI()));
    }

    @Test
    public void start() throws Exception {
        GoogleApiClient phone = new GoogleApiClient(RuntimeEnvironment.getApplication());
        phone.connect();
        publishPlaceholderEmoticons(phone);
        System.setProperty("start.activity", PickEmoticonActivity.class.getName());
        System.setProperty("start.extras", "conversationId=int:5");
        new Start().start();
    }
}
