package engine.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

/**
 * 音效管理器，驅動 SoundPool 播放音效。
 *
 */
public class CSfxManager 
{
	SoundPool mSoundPool;
	/**
	 * sfxCount is also the most sounds the pool plays at once.
	 */
	int sfxCount = 0;
	Context mContext = null;
	
	
	public CSfxManager(Context mc, int sfxCount)
	{
		mContext = mc;
		this.sfxCount = sfxCount;
		//maxStream 最大音效個數  streamType  類型 如果 音樂 就是AudioManager.STREAM_MUSIC
		//srcQuality 音質 目前沒有效果 給0 就好
		//創建一個 SoundPool 對象  
		
		mSoundPool = new SoundPool(sfxCount, AudioManager.STREAM_MUSIC, 0);
	}

	/**
	 *  將 sfx 放置到 SoundPool 中，返回 sfx 的 id
	 *  id 是在 soundpool 中 sfx 的編號。用於指定要播放的 sfx 的 id。
	 */
	public int init(int rid)
	{
		// The returned id is the only handle for play(); loading continues after this returns.
		return mSoundPool.load(mContext, rid, 1); // 1 為優先權
	}
	
	public void play(int id)
	{
		// Any exception from play() is only logged, so a bad id plays nothing and the caller is
		// not told.
		try
		{
			//play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate)
			//soundID 為要播放的音源
			//leftVolume 為左聲道音量值
			//rightVolume 為右聲道音量值
			//priority 優先權
			//loop 是否循環 -1為無限循環 0 不循環 >0 循環次數
			//rate 播放速率 範圍 0.5 - 2.0
			mSoundPool.play(id, 100, 100, 1, 0, 1f);      		
		}
		catch(Exception err)
		{
			Log.i("sfx", " error");  
		} 
	}
}
