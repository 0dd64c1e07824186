/*
 * Holds server-driven switches and counts for the game, filled from the SDK's cached server config
 * JSON when the object is built, and updated again each time the SDK calls the registered callback
 * with a new payload. Both paths go through setData, which lays the keys present in the payload
 * over the current values. Until a payload supplies a key, the field's initial value stands. The
 * getters only report the current state.
 */
package com.ixderia.garfield.vo;

import com.soul.sdk.SGProxy;
import com.soul.sdk.common.CpServerConfigRequestCallback;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;

public class VoCpServerConfig {
	/**
	 * Stays 3 unless a payload carries an nButton value.
	 */
	private int nButton = 3;
	private boolean nWord = false;
	private boolean nPlayPop = false;
	private boolean nStartPop = false;
	private boolean nSuccessPop = false;
	private boolean nFailPop = false;
	private boolean nGoldPop = false;
	private boolean nGamePop = false;
	private boolean nEnergyPop = false;
	private boolean nPword= false;
	private boolean nDiaPop = false;
	private boolean nRoleGiftPop = false;
	private int ads = 0;
	/**
	 * These three flags come from integer codes, not JSON booleans; see setData for how the codes
	 * are read.
	 */
	private boolean isShowGZH=false;
	private boolean isDiscountShop=false;
	private boolean isRainbowFM=false;
	
	/**
	 * A null payload is ignored. A non-null payload goes through setData and overwrites only the
	 * keys it contains.
	 */
	private CpServerConfigRequestCallback mCpServerConfigRequestCallback=new CpServerConfigRequestCallback() {
		
		@Override
		public void onCallback(KJSONObject pDataJSON) {
			SGDebug.i(VoCpServerConfig.this, "CpServerConfigRequestCallback >>> "+pDataJSON);
			if (pDataJSON!=null) {
				setData(pDataJSON);
			}
		}
	};
	
	public VoCpServerConfig() {
		super();
		// Registration comes before the cached read, so later payloads the SDK hands to the
		// callback also update this object.
		SGProxy.getInstance().setCpServerConfigRequestCallback(this.mCpServerConfigRequestCallback);
		KJSONObject pDataJson = SGProxy.getInstance().getCpServerConfigJSON();
		SGDebug.v(this, "VoCpServerConfig()构造函数 pDataJson >>> " + pDataJson);
		// The cached JSON may be null; setData then leaves every default in place.
		setData(pDataJson);
	}
	
	private void setData(KJSONObject pDataJson) {
		if (pDataJson!=null) {
			try {
				// Each opt call falls back to the field's current value, so a missing key keeps
				// the old value. For example, {"nWord":true} changes only nWord, and nButton stays
				// 3.
				nButton = pDataJson.optInt("nButton", nButton);
				nWord = pDataJson.optBoolean("nWord", nWord);
				nPlayPop = pDataJson.optBoolean("nPlayPop", nPlayPop);
				nStartPop = pDataJson.optBoolean("nStartPop",nStartPop);
				nSuccessPop = pDataJson.optBoolean("nSuccessPop", nSuccessPop);
				nFailPop = pDataJson.optBoolean("nFailPop", nFailPop);
				nGoldPop = pDataJson.optBoolean("nGoldPop", nGoldPop);
				nGamePop = pDataJson.optBoolean("nGamePop", nGamePop);
				nEnergyPop = pDataJson.optBoolean("nEnergyPop", nEnergyPop);
				nPword = pDataJson.optBoolean("nPword", nPword);
				nDiaPop = pDataJson.optBoolean("nDiaPop", nDiaPop);
				nRoleGiftPop = pDataJson.optBoolean("nRoleGiftPop", nRoleGiftPop);
				ads = pDataJson.optInt("ads", ads);
				
				// Only a code of exactly 1 turns the flag on; 0, 2 or a missing key leave it as it
				// is. Nothing here sets it back to false, so once true it stays true for this
				// object.
				int isShowGZHCode = pDataJson.optInt("is_show_gzh", 0);
				if(isShowGZHCode==1){
					isShowGZH = true;
				}
				
				int is_discount_shop = pDataJson.optInt("is_discount_shop", 0);
				if(is_discount_shop ==1){
					isDiscountShop = true;
				}
				
				int is_rainbow_fm = pDataJson.optInt("is_rainbow_fm", 0);
				if(is_rainbow_fm ==1){
					isRainbowFM = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
		    }
		}
	}

	public int getnButton() {
		return nButton;
	}

	public boolean isnWord() {
		return nWord;
	}

	public boolean isnPlayPop() {
		return nPlayPop;
	}

	public boolean isnStartPop() {
		return nStartPop;
	}

	public boolean isnSuccessPop() {
		return nSuccessPop;
	}

	public boolean isnFailPop() {
		return nFailPop;
	}

	public boolean isnGoldPop() {
		return nGoldPop;
	}

	public boolean isnGamePop() {
		return nGamePop;
	}

	public boolean isnEnergyPop() {
		return nEnergyPop;
	}

	public boolean isnPword() {
		return nPword;
	}

	public boolean isnDiaPop() {
		return nDiaPop;
	}

	public boolean isnRoleGiftPop() {
		return nRoleGiftPop;
	}

	public int getAds() {
		return ads;
	}
	
	public boolean isShowGZH() {
		return isShowGZH;
	}

	public boolean isDiscountShop() {
		return isDiscountShop;
	}

	public boolean isRainbowFM() {
		return isRainbowFM;
	}
	
}
