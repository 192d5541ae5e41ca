/*
 * Shows a live camera channel in a SurfaceView and lets the user pause it, snapshot it, switch
 * sound, and drive the camera's pan, zoom, focus, aperture and preset points. onCreate reads the
 * intent extras, takes the SDK handle from WPApp and reserves a free play port, which the surface
 * callback binds to the view. On the first window focus, startVideo opens that port and requests
 * the real stream, whose data callback pushes every packet into the port; then the camera's
 * presets are loaded into info. The port, cameraIds and m_pDLLHandle are shared by every control,
 * and onDestroy closes the stream by its sequence before it stops and releases the port.
 */
package cn.veldavo.cx_waterplatform.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;
import cn.veldavo.cx_waterplatform.view.CircleButtonView;
import cn.veldavo.cx_waterplatform.view.StatusImageView;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import com.company.PlaySDK.IPlaySDK;
import com.company.PlaySDK.IPlaySDKCallBack;
import com.dh.DpsdkCore.Audio_Fun_Info_t;
import com.dh.DpsdkCore.Enc_Channel_Info_Ex_t;
import com.dh.DpsdkCore.Get_RealStream_Info_t;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Ptz_Direct_Info_t;
import com.dh.DpsdkCore.Ptz_Operation_Info_t;
import com.dh.DpsdkCore.Ptz_Prepoint_Info_t;
import com.dh.DpsdkCore.Ptz_Prepoint_Operation_Info_t;
import com.dh.DpsdkCore.Ptz_Single_Prepoint_Info_t;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.dh.DpsdkCore.Send_Audio_Data_Info_t;
import com.dh.DpsdkCore.fDPSDKTalkParamCallback;
import com.dh.DpsdkCore.fMediaDataCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class ControllerPlayActivity extends AppCompatActivity {
	/**
	 * Snapshot folder on external storage; it ends with a slash so a file name can be appended
	 * directly.
	 */
	public static final String IMAGE_PATH =
			Environment.getExternalStorageDirectory().getPath() + "/snapshot/";
	/**
	 * Name of the latest snapshot, set by captureBitmap and read again by saveIntoMediaCore, so
	 * the scan always targets the file just written.
	 */
	public String IMGSTR;
	/**
	 * Format code passed to PLAYCatchPicEx so snapshots are written as JPEG.
	 */
	private static final int PicFormat_JPEG = 1;

	private SurfaceView players;
	private ImageView btnCaptureImg;
	private CircleButtonView circleButton;
	private TitleBar titleBar;
	/**
	 * Sequence returned by DPSDK_GetRealStream; onDestroy closes the stream with it, and it stays
	 * 0 if the request never succeeds.
	 */
	private int m_nSeq;
	private Return_Value_Info_t rvi;
	/**
	 * SDK handle taken from WPApp in onCreate and passed to every IDpsdkCore call here.
	 */
	private int m_pDLLHandle = 0;
	/**
	 * Timeout in milliseconds (30 * 1000 = 30000) for the stream request, the PTZ calls and the
	 * stream close.
	 */
	private int mTimeOut = 30 * 1000;
	/**
	 * Cleared on the first focus gain so the stream and preset query start only once per activity.
	 */
	boolean isFirst = true;
	/**
	 * Bytes of the channelId extra, copied into the camera id field of each stream, PTZ and preset
	 * request.
	 */
	private byte[] cameraIds;
	byte[] deviceId;

	/**
	 * Play-library port reserved in onCreate; every IPlaySDK call in this activity uses it.
	 */
	int ports;
	/**
	 * The image each of these views shows doubles as its state: the "_point" image marks the
	 * selected mode that the +/- buttons read.
	 */
	private StatusImageView enlargeView, focusView, apertureView, soundViews,
			yuyinViews;
	private ImageView videoReduceBtn, videoAddBtn, btOpenVideo, btStopVideo,
			btOpenSound, btCloseSound,yuyinCloseing;
	private LinearLayout panel1,panel2,panel3,panel4;
	private TextView waterText,videoBtnText,titles;
	private View videoBtnLayout;


	private String channelId;

    private String channelNames,spqx,water;
	/**
	 * Preset list filled by startLoadPrePoint and read by movePrePoint on each preset click.
	 */
	Ptz_Prepoint_Info_t info;


	/**
	 * Binds the views, sets each mode icon to its unselected image and wires the title bar's back
	 * action to finish. It reads spqx, so onCreate must set spqx before calling it: "1" hides the
	 * four control panels and the +/- layout, any other value, null included, shows them.
	 */
	private void findViews() {
		waterText=(TextView) findViewById(R.id.water_text);
		btOpenVideo = (ImageView) findViewById(R.id.bt_open_video);
		btStopVideo = (ImageView) findViewById(R.id.bt_stop_video);
		btOpenSound = (ImageView) findViewById(R.id.bt_open_sound);
		btCloseSound = (ImageView) findViewById(R.id.bt_close_sound);
		yuyinCloseing = (ImageView) findViewById(R.id.yuyinCloseing);
		videoReduceBtn = (ImageView) findViewById(R.id.videoReduceBtn);
		videoAddBtn = (ImageView) findViewById(R.id.videoAddBtn);
		videoBtnText = (TextView) findViewById(R.id.videoBtnText);
		titles = (TextView) findViewById(R.id.title1);
		enlargeView = (StatusImageView) this.findViewById(R.id.enlargeView);
		enlargeView.setImageResource(R.mipmap.enlarge);
		focusView = (StatusImageView) this.findViewById(R.id.focusView);
		focusView.setImageResource(R.mipmap.focus);
		apertureView = (StatusImageView) this.findViewById(R.id.apertureView);
		apertureView.setImageResource(R.mipmap.aperture);
		soundViews = (StatusImageView) this.findViewById(R.id.sound1);
		soundViews.setImageResource(R.mipmap.sound_little);
		yuyinViews = (StatusImageView) this.findViewById(R.id.yuyin1);
		yuyinViews.setImageResource(R.mipmap.yuyin);
		players = (SurfaceView) this.findViewById(R.id.sv_player1);
		btnCaptureImg = (ImageView) this.findViewById(R.id.capture_img);
		circleButton = (CircleButtonView) this.findViewById(R.id.circleButton);
		titleBar = (TitleBar) this.findViewById(R.id.titlebar);
		titleBar.setTitle(getIntent().getStringExtra("title"));
		titleBar.setLeftTextListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ControllerPlayActivity.this.finish();
			}
		});
		panel1=(LinearLayout) findViewById(R.id.panel1);
		panel2=(LinearLayout) findViewById(R.id.panel2);
		panel3=(LinearLayout) findViewById(R.id.panel3);
		panel4=(LinearLayout) findViewById(R.id.panel4);
		videoBtnLayout=findViewById(R.id.videoBtnLayout);
		if("1".equals(spqx)){
			panel1.setVisibility(View.INVISIBLE);
			panel2.setVisibility(View.INVISIBLE);
			panel3.setVisibility(View.INVISIBLE);
			panel4.setVisibility(View.INVISIBLE);
			videoBtnLayout.setVisibility(View.INVISIBLE);
		}else {
			panel1.setVisibility(View.VISIBLE);
			panel2.setVisibility(View.VISIBLE);
			panel3.setVisibility(View.VISIBLE);
			panel4.setVisibility(View.VISIBLE);
			videoBtnLayout.setVisibility(View.VISIBLE);
		}
    }
	/**
	 * Wires every control; the PTZ handlers forward both press and release so each move has a
	 * matching stop request.
	 */
	private void setListener(){
		btnCaptureImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				captureBitmap(ports);
			}
		});
		btStopVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The visible button reflects the play state, and onResume reads btStopVideo's
				// visibility to decide whether to resume.
				btStopVideo.setVisibility(View.GONE);
				btOpenVideo.setVisibility(View.VISIBLE);
				IPlaySDK.PLAYPause(ports, (short) 1);
			}
		});
		btOpenVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				btStopVideo.setVisibility(View.VISIBLE);
				btOpenVideo.setVisibility(View.GONE);
				IPlaySDK.PLAYPause(ports, (short) 0);
			}
		});
		// Maps the selected mode to an operation code for the minus button: focus 4, aperture 5,
		// zoom 3 (the plus button uses 1, 2 and 0). Focus is tested first, then aperture, then
		// zoom. With no mode selected the touch is still consumed but nothing is sent.
		videoReduceBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (focusView.getResourceId() == R.mipmap.focus_point) {
						return controllerVideo(event, 4);
					} else if (apertureView.getResourceId() == R.mipmap.aperture_point) {
						return controllerVideo(event, 5);
					} else if (enlargeView.getResourceId() == R.mipmap.enlarge_point) {
						return controllerVideo(event, 3);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (focusView.getResourceId() == R.mipmap.focus_point) {
						return controllerVideo(event, 4);
					} else if (apertureView.getResourceId() == R.mipmap.aperture_point) {
						return controllerVideo(event, 5);
					} else if (enlargeView.getResourceId() == R.mipmap.enlarge_point) {
						return controllerVideo(event, 3);
					}
				}
				return true;
			}
		});
		// Counterpart of the minus button, sending codes 1 (focus), 2 (aperture) and 0 (zoom) for
		// the selected mode.
		videoAddBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (focusView.getResourceId() == R.mipmap.focus_point) {
						return controllerVideo(event, 1);
					} else if (apertureView.getResourceId() == R.mipmap.aperture_point) {
						return controllerVideo(event, 2);
					} else if (enlargeView.getResourceId() == R.mipmap.enlarge_point) {
						return controllerVideo(event, 0);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (focusView.getResourceId() == R.mipmap.focus_point) {
						return controllerVideo(event, 1);
					} else if (apertureView.getResourceId() == R.mipmap.aperture_point) {
						return controllerVideo(event, 2);
					} else if (enlargeView.getResourceId() == R.mipmap.enlarge_point) {
						return controllerVideo(event, 0);
					}
				}
				return true;
			}
		});
		btOpenSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSoundPort();
			}
		});
		btCloseSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopSoundPort();
			}
		});
		// This button drives the preset move rather than any talk function.
		yuyinCloseing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				movePrePoint();
			}
		});
		// The three mode icons act as one group: selecting one resets the other two, shows the +/-
		// layout and sets its label; tapping the selected one again deselects it and hides the
		// layout.
		enlargeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (enlargeView.getResourceId()==R.mipmap.enlarge) {
					enlargeView.setImageResource(R.mipmap.enlarge_point);
					apertureView.setImageResource(R.mipmap.aperture);
					focusView.setImageResource(R.mipmap.focus);
					videoBtnLayout.setVisibility(View.VISIBLE);
					videoBtnText.setText("倍率");
				} else {
					enlargeView.setImageResource(R.mipmap.enlarge);
					videoBtnLayout.setVisibility(View.GONE);
				}
			}
		});
		apertureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (apertureView.getResourceId()==R.mipmap.aperture) {
					apertureView.setImageResource(R.mipmap.aperture_point);
					enlargeView.setImageResource(R.mipmap.enlarge);
					focusView.setImageResource(R.mipmap.focus);
					videoBtnLayout.setVisibility(View.VISIBLE);
					videoBtnText.setText("光圈");
				} else {
					apertureView.setImageResource(R.mipmap.aperture);
					videoBtnLayout.setVisibility(View.GONE);
				}
			}
		});
		focusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (focusView.getResourceId()==R.mipmap.focus) {
					focusView.setImageResource(R.mipmap.focus_point);
					apertureView.setImageResource(R.mipmap.aperture);
					enlargeView.setImageResource(R.mipmap.enlarge);
					videoBtnLayout.setVisibility(View.VISIBLE);
					videoBtnText.setText("焦距");
				} else {
					focusView.setImageResource(R.mipmap.focus);
					videoBtnLayout.setVisibility(View.GONE);
				}
			}
		});
		// Directions passed to the SDK: 1 up, 2 down, 3 left, 4 right, each sent on press and on
		// release.
		circleButton.setOnOrientationListener(new CircleButtonView.OnOrientationListener() {
			@Override
			public void onUpTouchEvent(MotionEvent event) {
				controllerOrientation(event, 1);
			}
			@Override
			public void onDownTouchEvent(MotionEvent event) {
				controllerOrientation(event, 2);
			}
			@Override
			public void onLeftTouchEvent(MotionEvent event) {
				controllerOrientation(event, 3);
			}
			@Override
			public void onRightTouchEvent(MotionEvent event) {
				controllerOrientation(event, 4);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the handle and spqx are read before findViews, which uses spqx, and
		// the port is reserved before the surface callback that needs it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_controller_play);
		m_pDLLHandle = WPApp.instance.getDpsdkHandle();
		spqx = getIntent().getStringExtra("spqx");
		findViews();
		setListener();
		channelId = getIntent().getStringExtra("channelId");
        channelNames = getIntent().getStringExtra("channelName");
        water = getIntent().getStringExtra("water");
		// A water extra of "-1" means no level is known, so the text is blanked; the same value
		// switches movePrePoint to plain cycling.
		if(!"-1".equals(water)){
            waterText.setText("实时水位:  "+water);
        }else {
            waterText.setText("");
        }
		titles.setText(channelNames);
		// Kept final so the surface callback can capture it; surfaceCreated binds this port to the
		// view with InitSurface.
		final int m_nPort = IPlaySDK.PLAYGetFreePort();
		ports = m_nPort;

		SurfaceHolder holder1 = players.getHolder();
		holder1.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				Log.d("xss", "surfaceCreated");
				IPlaySDK.InitSurface(m_nPort, players);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
									   int width, int height) {
				Log.d("xss", "surfaceChanged");
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				Log.d("xss", "surfaceDestroyed");
			}
		});

		// Uses the platform default charset; a missing channelId extra makes this throw
		// NullPointerException.
		this.cameraIds = channelId.getBytes();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The stream starts on the first focus gain rather than in onCreate, and isFirst keeps
		// later focus changes from starting it again.
		if (hasFocus && isFirst) {
			isFirst = false;
			startVideo();
			startLoadPrePoint();
		}
	}

	/**
	 * Opens the play port first, then asks the SDK for the real stream with a callback that feeds
	 * each received packet into that port. If the port cannot be opened no stream is requested; if
	 * the request returns non-zero the port's stream is closed and m_nSeq keeps its old value.
	 */
	public void startVideo() {
		fMediaDataCallback fm = new fMediaDataCallback() {
			@Override
			public void invoke(int nPDLLHandle, int nSeq, int nMediaType,
							   byte[] szNodeId, int nParamVal, byte[] szData,
							   int nDataLen) {
				IPlaySDK.PLAYInputData(ports, szData, nDataLen);
			}
		};

		boolean bPlaySuc = StartRealPlay(players, ports);
		if (!bPlaySuc) {
			Log.e("xss", "StartRealPlay failed!");
			return;
		}

		try {
			Return_Value_Info_t retVal = new Return_Value_Info_t();
			Get_RealStream_Info_t real = new Get_RealStream_Info_t();
			// Copies the id into the request's fixed buffer; an id longer than that buffer throws,
			// and the catch below only logs it.
			System.arraycopy(this.cameraIds, 0, real.szCameraId, 0,
					this.cameraIds.length);
			real.nMediaType = 1;
			real.nRight = 0; // 流权限
			real.nStreamType = 2; // 流类型
			real.nTransType = 1;

			Enc_Channel_Info_Ex_t ChannelInfo = new Enc_Channel_Info_Ex_t();
			IDpsdkCore.DPSDK_GetChannelInfoById(m_pDLLHandle, this.cameraIds,
					ChannelInfo);

			// 获取视频流
			int ret = IDpsdkCore.DPSDK_GetRealStream(m_pDLLHandle, retVal, real,fm,mTimeOut);
			// A zero return means success, and the sequence is kept for the close in onDestroy.
			if (ret == 0) {
				m_nSeq = retVal.nReturnValue;
			} else {
				StopRealPlay(ports);
			}

		} catch (Exception e) {
			Log.e("xss", e.toString());
		}
	}

	/**
	 * PTZ控制
	 */
	public boolean controllerVideo(final MotionEvent event, final int operation) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Ptz_Operation_Info_t info = new Ptz_Operation_Info_t();
			System.arraycopy(this.cameraIds, 0, info.szCameraId, 0,
					this.cameraIds.length);
			info.bStop = false;
			info.nOperation = operation;
			info.nStep = 1;
			int ret = IDpsdkCore.DPSDK_PtzCameraOperation(m_pDLLHandle, info,
					mTimeOut);
			if (ret == 0) {
				Log.e("xss","DPSDK_PtzCameraOperation success!" );
			} else {
				Log.e("xss","DPSDK_PtzCameraOperation failed!" );
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Ptz_Operation_Info_t info = new Ptz_Operation_Info_t();
			System.arraycopy(this.cameraIds, 0, info.szCameraId, 0,
					this.cameraIds.length);
			info.bStop = true;
			info.nOperation = operation;
			info.nStep = 1;
			int ret = IDpsdkCore.DPSDK_PtzCameraOperation(m_pDLLHandle, info,
					mTimeOut);
			if (ret == 0) {
				Log.e("xss","DPSDK_PtzCameraOperation success!" );
			} else {
				Log.e("xss","DPSDK_PtzCameraOperation failed!" );
			}
		}
		return true;
	}

	/**
	 * PTZ控制方位
	 */
	public boolean controllerOrientation(final MotionEvent event, int direct) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Ptz_Direct_Info_t info = new Ptz_Direct_Info_t();
			System.arraycopy(this.cameraIds, 0, info.szCameraId, 0,
					this.cameraIds.length);
			info.bStop = false;
			info.nDirect = direct;
			info.nStep = 1;
			int ret = IDpsdkCore.DPSDK_PtzDirection(m_pDLLHandle, info,
					mTimeOut);
			if (ret == 0) {
				Log.e("xss","DPSDK_PtzDirection success!" );
			} else {
				Log.e("xss", "DPSDK_PtzDirection failed!");
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Ptz_Direct_Info_t info = new Ptz_Direct_Info_t();
			System.arraycopy(this.cameraIds, 0, info.szCameraId, 0,
					this.cameraIds.length);
			info.bStop = true;
			info.nDirect = direct;
			info.nStep = 1;
			int ret = IDpsdkCore.DPSDK_PtzDirection(m_pDLLHandle, info,
					mTimeOut);
			if (ret == 0) {
				Log.e("xss","DPSDK_PtzDirection success!" );
			} else {
				Log.e("xss","DPSDK_PtzDirection failed!" );
			}
		}
		return false;
	}

	/**
	 * 截图
	 */
	private void captureBitmap(int m_nPort) {
		SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
		IMGSTR = s.format(new Date()) + ".jpg";
		String ImagePath = IMAGE_PATH + IMGSTR;
		File dir = new File(IMAGE_PATH);
		File file = new File(IMAGE_PATH, IMGSTR);
		if (!dir.exists()) {
			dir.mkdir();
		} else {
			//判断文件是否存在决定删除
			if (file.exists()) {
				file.delete();
			}
		}
		int result = IPlaySDK.PLAYCatchPicEx(m_nPort, ImagePath, PicFormat_JPEG);
		Log.i("PLAYCatchPicEx",String.valueOf(result));
		if (result > 0) {
			showToast("截图成功,图片保存在" + IMAGE_PATH + IMGSTR);
			saveIntoMediaCore();
		} else {
			showToast("截图失败");
		}
	}

	/**
	 * 存入媒体库
	 */
	private void saveIntoMediaCore() {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(IMAGE_PATH + IMGSTR));
		intent.setData(uri);
		sendBroadcast(intent);

	}

	private void showToast(String info) {
		Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
	}

	//region Description //停止取流
	public void StopRealPlay(int m_nPort) {
		//停止语音
		try {
			// Stops shared sound, playback and the stream on the port in that order; any exception
			// is printed and not rethrown. The port itself is released only in onDestroy.
			IPlaySDK.PLAYStopSoundShare(m_nPort);
			//停止播放
			IPlaySDK.PLAYStop(m_nPort);
			//关闭流播放库
			IPlaySDK.PLAYCloseStream(m_nPort);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * PLAYPlaySound returns 0 on failure; the volume is set to 0xffff either way, but the icons
	 * switch only on success.
	 */
	public void openSoundPort() {
		boolean bSuccess = true;
		//播放声音
		if (IPlaySDK.PLAYPlaySound(ports) == 0) {
			bSuccess = false;
		}
		//声音最大
		IPlaySDK.PLAYSetVolume(ports, 0xffff);
		if (bSuccess) {
			soundViews.setImageResource(R.mipmap.sound_little_play);
			btCloseSound.setVisibility(View.VISIBLE);
			btOpenSound.setVisibility(View.GONE);
		}

	}

	/**
	 * PLAYStopSound takes no port; the icons switch back only if it returns non-zero.
	 */
	public void stopSoundPort() {
		boolean bSuccess = true;
		if (IPlaySDK.PLAYStopSound() == 0) {
			bSuccess = false;
		}
		if (bSuccess) {
			soundViews.setImageResource(R.mipmap.sound_little);
			btCloseSound.setVisibility(View.GONE);
			btOpenSound.setVisibility(View.VISIBLE);
		}

	}
	//endregion

	public synchronized boolean StartRealPlay(SurfaceView PlayView,
											  int m_nPort) {
		if (PlayView == null) {
			return false;
		}

		boolean bOpenRet = true;
		boolean bPlayRet = true;
		//根据流ID，打开流播放库
		if (IPlaySDK.PLAYOpenStream(m_nPort, null, 0, 1536 * 1000) == 0) {
			bOpenRet = false;
		}
		IPlaySDK.PLAYSetDecodeThreadNum(m_nPort, 4);
		if (bOpenRet) {
			//打开本地流播放
			if (IPlaySDK.PLAYPlay(m_nPort, PlayView) == 0) {
				bPlayRet = false;
			}
			Log.i("StartRealPlay", "StartRealPlay1");
			if (!bPlayRet) {
				IPlaySDK.PLAYCloseStream(m_nPort);
				Log.i("StartRealPlay", "StartRealPlay4");
				return false;
			}
		} else {
			Log.i("StartRealPlay", "StartRealPlay5");
			return false;
		}
		return true;
	}

	/**
	 * Index of the preset last reached in cycle mode; starting at 0, the first click moves to
	 * index 1 when there are at least two presets.
	 */
	int position = 0;
	/**
	 * Holds the activity only through a weak reference, so it does not keep the activity alive.
	 */
	private MyHandler handler = new MyHandler(this);

	/**
	 * Message code 0 turns sound on and shows the talk icon, 17 is ignored, and any other code
	 * shows a toast with that code.
	 */
	public static class MyHandler extends Handler {
		WeakReference<ControllerPlayActivity> weakReference;

		public MyHandler(ControllerPlayActivity activity) {
			weakReference = new WeakReference<ControllerPlayActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what != 0 && msg.what != 17) {
				Toast.makeText(weakReference.get(), "对讲不支持" + msg.what, Toast.LENGTH_SHORT).show();
			} else if (msg.what == 0 && weakReference != null) {
				weakReference.get().updateView();
			}
		}

	}

	/**
	 * With a known level, each preset name is parsed as "min-max" and the first preset whose range
	 * strictly contains the level is chosen; otherwise the loops below fall back on the min and
	 * max maps. Bounds are exclusive: with level 3 and presets "0-3" and "3-5", no range contains
	 * it, no min is above 3 and no max is below 3, so no preset is found. Without a level, presets
	 * are visited in turn.
	 */
	private void movePrePoint(){
		Map<Integer,Double> mapMin=new TreeMap<Integer, Double>();
		Map<Integer,Double> mapMax = new TreeMap<Integer, Double>();
		boolean flag=false;
		if(info.nCount>0){
			if(!"-1".equals(water)){

				Ptz_Single_Prepoint_Info_t po = null;
				// This parse is outside the try, so a level that is not a number throws here
				// instead of being skipped.
				Double sw=Double.valueOf(water);
				for(int i=0;i<info.nCount;i++){
					try {
						// Names are decoded as UTF-8; a name that does not parse as two numbers
						// around "-" is skipped silently by the empty catch.
						String szName=new String(info.pPoints[i].szName,"UTF-8");
						Log.i("movePrePoint","szName===="+szName);
						String[] szNames=szName.split("-");
						Double min=Double.valueOf(szNames[0]);
						Double max=Double.valueOf(szNames[1]);
						Log.i("movePrePoint","min===="+min);
						Log.i("movePrePoint","max===="+max);
						int retvalLow=sw.compareTo(min);
						int retvalHeight=sw.compareTo(max);
						// Each parsed preset is recorded before the range test, so the fallback
						// only sees presets whose names parsed.
						mapMin.put(i,min);
						mapMax.put(i,max);
						if(retvalLow>0&&retvalHeight<0){
							po=info.pPoints[i];
							flag=true;
							break;
						}
					}catch (Exception e){

					}

				}
				if(flag==false){

					// The first loop takes the first entry, in the order the ascending helper
					// returns, whose min is above the level; only if none is found does the second
					// loop take the first entry whose max is below it.
					Map<Integer,Double> mapMin1= CommonMethod.sortByValueAscending(mapMin);
					Map<Integer,Double> mapMax1= CommonMethod.sortByValueDescending(mapMax);
					boolean isRetValLow = false;
					for (Map.Entry<Integer, Double> entry : mapMin1.entrySet()) {
						Log.i("fdfdsza","min键 key ："+entry.getKey()+"min值value ："+entry.getValue());
						int  retvalLow=sw.compareTo(entry.getValue());
						if(retvalLow<0){
							po=info.pPoints[entry.getKey()];
							isRetValLow = true;
							break;
						}
					}
					if(isRetValLow == false){
						for (Map.Entry<Integer, Double> entry : mapMax1.entrySet()) {
							Log.i("fdfdsza","max键 key ："+entry.getKey()+"max值value ："+entry.getValue());
							int  retvalHeight=sw.compareTo(entry.getValue());
							if(retvalHeight>0){
								po=info.pPoints[entry.getKey()];
								break;
							}
						}
					}
				}
				if(po!=null){
					Ptz_Prepoint_Operation_Info_t info_t = new Ptz_Prepoint_Operation_Info_t();
					info_t.szCameraId = cameraIds;
					info_t.nCmd = 1;
					info_t.pPoints = po;
					// Moves to the chosen preset with a 6000 ms timeout; only success is reported.
					int result = IDpsdkCore.DPSDK_PtzPrePointOperation(m_pDLLHandle, info_t, 6000);
					if (result == 0) {
						Toast.makeText(this, "定位成功", Toast.LENGTH_SHORT).show();
					}

				}else {
					Toast.makeText(this, "没有最近的预置点", Toast.LENGTH_SHORT).show();
				}
			}else{
				// Cycle mode advances and wraps: with three presets the clicks visit 1, 2, 0, 1
				// and so on.
				if (position < info.nCount - 1) position++;
				else position = 0;
				Ptz_Prepoint_Operation_Info_t info_t = new Ptz_Prepoint_Operation_Info_t();
				info_t.szCameraId = cameraIds;
				info_t.nCmd = 1;
				info_t.pPoints = info.pPoints[position];
				int result = IDpsdkCore.DPSDK_PtzPrePointOperation(m_pDLLHandle, info_t, 6000);
				if (result == 0) {
					Toast.makeText(this, "定位成功", Toast.LENGTH_SHORT).show();
				}
			}

		}else {
			Toast.makeText(this, "该监控没有预置点", Toast.LENGTH_SHORT).show();
		}
	}


	//region Description  //语音


	/**
	 * 加载预置点
	 */
	private void startLoadPrePoint() {
		// Queries the camera's presets into a fresh info; on success each code and name is logged,
		// and movePrePoint later reads the count and points.
		info = new Ptz_Prepoint_Info_t();
		info.szCameraId = cameraIds;
		int result = IDpsdkCore.DPSDK_QueryPrePoint(m_pDLLHandle, info, 6000);
		if (result == 0) {
			for (int i = 0; i < info.nCount; i++) {
				Log.e("TAT", info.pPoints[i].nCode + " -- " + info.pPoints[i].szName);
			}

		}
	}

	//音频类型
	private Audio_Fun_Info_t afInfo = null;
	private int mAudioType = 1;
	//采样率
	private int mSampleRate = 16;
	//采样位
	private int mTalkBits = 8000;

	/**
	 * Counts calls of the talk parameter callback; only the first one starts the thread, later
	 * ones log a failure.
	 */
	private int callBackTag = 0;
	private Send_Audio_Data_Info_t sadInfo = null;



	//视频取流回调
	fMediaDataCallback fmdCallback = new fMediaDataCallback() {
		@Override
		public void invoke(int nPDLLHandle, int nSeq, int nMediaType, byte[] szNodeId, int nParam, byte[] szData, int nLen) {
			//保存数据到流库
			IPlaySDK.PLAYInputData(android.R.attr.port, szData, nLen);
		}

	};

	//音频回调
	fDPSDKTalkParamCallback fdpsdkCallback = new fDPSDKTalkParamCallback() {
		// Stores the audio type and talk parameters reported by the SDK in the fields that the
		// audio send callback reads.
		@Override
		public void invoke(int nPDLLHandle, int nAudioTypes, int nPara2, int nTalkParam1, int nTalkParam2, int nParam3) {
			mAudioType = nAudioTypes;
			mSampleRate = nTalkParam2;
			mTalkBits = nTalkParam1;
			if (callBackTag < 1) {
				new Thread() {
					@Override
					public void run() {
						Log.i("thread", "run thread");
					}
				}.start();
			} else {
				Log.i("fdpsdkCallback", "start talk failed");
			}

			callBackTag++;
			Log.i("fDPSDKTalkParamCallback", "callBackTag = " + callBackTag);
		}
	};

	/**
	 * Wraps each captured audio buffer with the latest talk parameters and afInfo's callback and
	 * user data, then sends it through DPSDK_SendAudioData.
	 */
	IPlaySDKCallBack.pCallFunction fun = new IPlaySDKCallBack.pCallFunction() {
		@Override
		public void invoke(byte[] arg0, int length, long stamp) {
			sadInfo = new Send_Audio_Data_Info_t(length);
			sadInfo.pData = arg0;
			sadInfo.nLen = length;
			sadInfo.nAudioType = mAudioType;
			sadInfo.nTalkBits = mSampleRate;
			sadInfo.nSampleRate = mTalkBits;
			sadInfo.pCallBackFun = afInfo.pCallBackFun;
			sadInfo.pUserParam = afInfo.pUserParam;
			IDpsdkCore.DPSDK_SendAudioData(m_pDLLHandle, sadInfo);
		}
	};

	/**
	 * Called from MyHandler for message 0: turns sound on and shows the active talk icon.
	 */
	public void updateView() {
		openSoundPort();
		yuyinViews.setImageResource(R.mipmap.yuyin_play);
	}
	//endregion


	@Override
	protected void onDestroy() {
		// Closes the stream first so no more data arrives for the port, then stops playback and
		// frees the port.
		IDpsdkCore.DPSDK_CloseRealStreamBySeq(m_pDLLHandle, m_nSeq, mTimeOut);
		StopRealPlay(ports);
		IPlaySDK.PLAYReleasePort(ports);
		handler = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 1 pauses and 0 resumes. onResume resumes only if the user has not paused with the
		// button, so the pause/play icons stay in step.
		IPlaySDK.PLAYPause(ports, (short) 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (btStopVideo.getVisibility() == View.VISIBLE) {
			IPlaySDK.PLAYPause(ports, (short) 0);
		}
	}
}
