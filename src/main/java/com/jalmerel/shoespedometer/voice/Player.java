/*
 * Plays raw sound resources one after another from a queue of up to 50 ids. addResId enqueues,
 * play takes the head and prepares it asynchronously, and the prepared callback starts it.
 * onCompletion then plays the next clip until the queue is empty or a stop was requested. isStop
 * and isPalying are the shared flags, and release drops the media player and the shared instance.
 */
package com.jalmerel.shoespedometer.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.jalmerel.shoespedometer.utils.Lg;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class Player implements MediaPlayer.OnCompletionListener {

    private ArrayBlockingQueue<Integer> mResourceIds = new ArrayBlockingQueue<Integer>(50);
    private Context                      mContext;
    private MediaPlayer                  mMediaPlayer;
    private static Player                instance;
    private AtomicBoolean                isStop    = new AtomicBoolean(false);
    private AtomicBoolean                isPalying = new AtomicBoolean(false);

    /**
     * Lazily creates the shared instance with double-checked locking; after release, a new
     * instance is built on the next call.
     */
    public static Player getInstance(Context context) {
        if (instance == null) {
            synchronized (Player.class) {
                if (instance == null) {
                    instance = new Player(context);
                }
            }
        }
        return instance;
    }

    public Player(Context context) {
        mContext = context;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Lg.e("Player onCompletion isStop="+isStop);
        // A stop request or an empty queue ends the chain and resets both flags.
        if (isStop.get() || mResourceIds.isEmpty()) {
            isStop.set(false);
            isPalying.set(false);
        } else{
            play();
        }
    }

    public void addResId(int resId) {
        // offer drops the id and returns false when 50 ids are already queued.
        mResourceIds.offer(resId);
    }

    public void preparePlay() {
        isStop.set(false);
        isPalying.set(false);
    }

    // start play
    public boolean play() {
        if (mResourceIds.isEmpty()) {
            return false;
        }
        try {
            // reset returns the player to idle so that a new data source can be set after the
            // previous clip.
            mMediaPlayer.reset();
            Integer resId = mResourceIds.poll();
            if (null != resId) {
                AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(resId);
                if (afd == null) {
                    return false;
                }
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();

                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // preparePlay clears any isStop set while this clip was preparing.
                        preparePlay();
                        mMediaPlayer.start();
                        isPalying.set(true);
                    }
                });
                mMediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            Lg.e("Player",e);
            try {
                mMediaPlayer.reset();
            } catch (Exception ex) {
                Lg.e("Player", ex);
            }
            isStop.set(false);
            isPalying.set(false);
        }
        // Returns true once a clip has been handed to the player, and also when the polled id was
        // null or an error was caught.
        return true;
    }

    public boolean isPlaying() {
        return isPalying.get();
    }

    // stop play
    public boolean stop() {
        Lg.e("Player stop isPlaying="+isPalying.get()+",  isStop="+isStop.get());
        // The stop flag is set and the queue emptied only while playing; the current clip plays to
        // its end, and onCompletion then ends the chain.
        if (isPalying.get()) {
            isStop.set(true);
            mResourceIds.clear();
        }
        return isStop.get();
    }

    // destroy
    public void release() {
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
        instance = null;
    }
    
    public void clear(){
        
    }
}
