/*
 * Runs a billing SDK purchase flow and hands each result to DropBlock.sharedInstance for server
 * verification. CreateIAP must run first: it creates the purchase map and asks the SDK for
 * remaining transactions, whose listener sends one matching purchase for verification. Initialize
 * then takes a server ack, builds the JSON purchase info and initializes the SDK. On success the
 * init listener starts the purchase, whose listener stores it and requests verification or reports
 * the failure. mVerifyType records which of the two paths made the last verify request.
 */
package com.zalvovan.nemous;

import android.util.Log;

import com.zalvovan.nemous.data.IapInitializeAck;
import com.zalvovan.nemous.data.Regist;

import java.util.HashMap;
import java.util.List;

import net.zalvovan.m.billing.raven.Purchase;
import net.zalvovan.m.billing.raven.listener.OnGetRemainTransactionsListener;
import net.zalvovan.m.billing.raven.listener.OnInitializeListener;
import net.zalvovan.m.billing.raven.listener.OnPurchaseListener;
import net.zalvovan.m.billing.raven.listener.OnSkuListener;
import net.zalvovan.m.billing.raven.refer.IAP;
import net.zalvovan.m.billing.raven.refer.IAPResult;
import net.zalvovan.m.billing.raven.refer.IAPSku;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchase 
{
	/**
	 * Keyed by SDK transaction id; created only in CreateIAP, so the remain and purchase listeners
	 * need CreateIAP to have run before they put into it.
	 */
	public HashMap<Long, Purchase>  mPurchases;	
	private Regist mRegist;
	public enum VerifyType 
	{
		Purchase,
		Remain,
	};
	/**
	 * Set just before each verify request, so the receiver can tell a remaining transaction from a
	 * fresh purchase.
	 */
	public VerifyType mVerifyType;
	
	private enum MarketType
	{
		MT_APPLE_APPSTORE,
		MT_GOOGLE_PLAY,
	}
	
	final String TAG = "nemonamong";
	public InAppPurchase()
	{
	}
	private String mStoreType = "googleplay";
	private String mGameCode = "nemous";
	private String mUserKey = "";
	
	public long mTransactionId = 0;
	public String mProductId = "";
	private String mAmount = "";
	public String mUserNo = "";
	private String mPurchaseInfo = "";
	
	/**
	 * Must run before IAP.initialize, because the init listener passes mPurchaseInfo to
	 * IAP.purchase; on JSONException the keys added so far are still stored.
	 */
	private void setBillingSDKData(){
		//-- 빌링SDK 전달 입력
		JSONObject json = new JSONObject();
		try {
			json.put("productId", mProductId);
			json.put("accountSeq", mUserNo);
			json.put("userId", DropBlock.sharedInstance._zalvovanS.GetPlayerID());
			json.put("amount", mAmount);
			json.put("accessToken", "");

			json.put("PlatformCD", "NM");
			json.put("PlatformID", DropBlock.sharedInstance._zalvovanS.GetPlayerID());
			json.put("CountryCD", "KR");	
			
		} catch (JSONException e) {
			e.printStackTrace();			
		}
		mPurchaseInfo = json.toString();
	}
	public Boolean CreateIAP()
	{
		mPurchases = new HashMap<Long, Purchase>();
		
		boolean isCreateIAP = IAP.createIAP(mStoreType, true);
		// On failure no remaining-transaction query is made, but mPurchases has already been
		// reset.
		if (!isCreateIAP)
		{
			return false;
		}
		else 
		{
			IAP.getRemainTransactions(DropBlock.sharedInstance, remainListener);
			return true;
		}
	}
	
	public void Initialize(IapInitializeAck ack)
	{	
		// A null or non-numeric id throws NumberFormatException here, before any SDK call.
		mTransactionId = Long.parseLong(ack._transactionId);
		mProductId = ack._productId;
		mAmount = String.valueOf( ack._amount );
		setBillingSDKData();
		Log.i(TAG,"IAP.initialize(DropBlock.sharedInstance, ack._applicationId, initializeListener);");
		IAP.initialize(DropBlock.sharedInstance, ack._applicationId, initializeListener);		
	}
	
			private OnInitializeListener initializeListener = new OnInitializeListener() 
			{
				@Override
				public void onInitialize(IAPResult result) 
				{
					Log.i(TAG,"IAP - onInitialize");
					if (result.isSuccess()) 
					{
						Log.i(TAG,"IAP.consumeItems(DropBlock.sharedInstance, purchases, consumeListener);");
						IAP.purchase(DropBlock.sharedInstance, mPurchaseInfo, mTransactionId, purchaseListener);	
						
					} 
					else 
					{
						Log.i(TAG,"SDK 초기화에 실패했습니다.");
					}	
				}
			};
			
			private OnGetRemainTransactionsListener remainListener = new OnGetRemainTransactionsListener() 
			{
				@Override
				public void onGetRemainTransactions(IAPResult result, List<Purchase> purchases) 
				{		
					// A failed result, a null list or an empty list sends nothing for
					// verification.
					if (result.isSuccess() && purchases != null && purchases.size() > 0) 
					{			
						JSONArray verifyData	= new JSONArray();
						String	  transactionIdOnMarket = "";
						if( mStoreType.length() <= 0 )
							mStoreType = purchases.get(0).getStoreType();
							
						purchases.get(0).getApplicationId();
						for (int i=0; i< purchases.size(); i++)
						{
							// Other store types are skipped; a matching purchase whose JSON fails
							// to parse is still stored in mPurchases and the loop moves on to the
							// next one.
							if(purchases.get(i).getStoreType().equalsIgnoreCase(mStoreType)){
								mPurchases.put(purchases.get(i).getTransactionId(), purchases.get(i));
								mTransactionId = purchases.get(i).getTransactionId();
								transactionIdOnMarket = purchases.get(i).getTransactionIdOnMarket();
								try {
									JSONObject obj = new JSONObject(purchases.get(i).toJSONString());
									verifyData.put(obj);
									// only the first parsable matching purchase is sent for verification
									break;
								} catch (JSONException e) {
								}
							}
						}						
						mVerifyType = VerifyType.Remain;
						
						// The first argument is the enum ordinal, 1 for MT_GOOGLE_PLAY, and true
						// marks this as a remaining transaction.
						if(mPurchases.size() > 0 )
							DropBlock.sharedInstance.threadsafe_requestVerify(MarketType.MT_GOOGLE_PLAY.ordinal(), verifyData.toString(), true, transactionIdOnMarket);
					}
				}
			};
			
			private OnPurchaseListener purchaseListener = new OnPurchaseListener() 
			{
				@Override
				public void onPurchase(IAPResult result, Purchase purchase) 
				{
					if (result.isSuccess() && purchase != null) 
					{
						mPurchases.put(purchase.getTransactionId(), purchase);
						
						JSONArray verifyData = new JSONArray();
						try {
							// If parsing fails, verifyData stays empty and "[]" is still sent for
							// verification.
							verifyData.put(new JSONObject(purchase.toJSONString()));
						} catch (JSONException e) {
						}
						
						mVerifyType = VerifyType.Purchase;
						DropBlock.sharedInstance.threadsafe_requestVerify(MarketType.MT_GOOGLE_PLAY.ordinal(), verifyData.toString(), false, purchase.getTransactionIdOnMarket());
					} 
					else 
					{
						// Nothing is stored on this path; only the SDK response code is passed on.
						DropBlock.sharedInstance.threadsafe_verifyFailed(result.getResponse());				
					}
				}
			};
			
		
			/**
			 * Forwards the SKU list without checking whether the result succeeded.
			 */
			private OnSkuListener skuListener = new OnSkuListener() {
				
				@Override
				public void onSkuList(IAPResult result, List<IAPSku> skuList) {
					Log.i(TAG,"-------------------onSkuList------------------------");
					DropBlock.sharedInstance.threadsafe_setSKUList(skuList);
				}
			};
}
