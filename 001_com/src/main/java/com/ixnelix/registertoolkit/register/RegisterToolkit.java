/*
 * Static facade over one RegisterBase object, created by initRegisterVerifyInstance from a mode.
 * The Killer overload of setRegisterVerifyParameter casts that object to RegisterClient for login,
 * logout, put and get. The file overload casts it to RegisterFlags and stores it as
 * registerEngine. So initRegisterVerifyInstance must run first, then the overload matching the
 * mode. The class also stores the product name and version for the dialogs and
 * ProductInfoProvider, loads the UI language through Messages, keeps the auto-update choice in a
 * one-boolean file, and can send standard output to a log file. RegisterBase.flag, read on entry,
 * moves several methods onto other paths.
 */
package com.ixnelix.registertoolkit.register;

import com.ixnelix.registertoolkit.i18n.Messages;
import com.ixnelix.registertoolkit.register.store.RegisterFlags;
import com.ixnelix.registertoolkit.ui.AboutDialog;
import com.ixnelix.registertoolkit.ui.AppState;
import com.jt.dog.protocol.Killer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * 注冊工具类 (RegisterToolkit)
 * 1. 对外提供统一的工具类方法
 * 2. 注册验证操作(网络版\加密狗版)
 */
public class RegisterToolkit {
	//网络版：0
	//加密狗版：1
	private static int verifyMode;
	
	//工具类提供注册方法
	private static RegisterBase registerVerify;
	/**
	 * Same object as registerVerify, set by the Killer overload; until then it is null, so login,
	 * logout, put and get need that call first.
	 */
	private static RegisterClient dogVerify;
	/**
	 * Same object again, stored by the file overload and returned by getRegisterEngine.
	 */
	private static LicenseStore registerEngine;
	
	//注册地址
	private static String serverName;
	//产品ID
	private static String productID;
	/**
	 * Stored here and passed on to open only.
	 */
	private static Killer killer;
	//网络版
	private static boolean networkVersion;
	
	//注册文件与AL文件
	private static File regFile;
	private static File alFile;
	
	//保存自动更新设置的文件
	private static File acFile;
	//公钥
	private static String pubKey;
	//产品名
	private static String productName;
	//产品版本
	private static String version;
	//短产品名称
	private static String shortProductName;
	//自动更新
	public static boolean autoCheckForUpdate = false;
	
	//本地化语言
	public static Locale locale;
	
	//工具类引用常量
	public static final int REGISTER_MODE_INTERNET = 0;
	/**
	 * Values for the mode argument of initRegisterVerifyInstance.
	 */
	public static final int REGISTER_MODE_DOG = 1;
	
	//记录临时日志
	private static PrintStream fileStdOut = null;
	
	//初始化资源文件
	static Class registerToolkitClass;
	
	/**
	 * 禁止初始化
	 */
	private RegisterToolkit() {

	}
	
	/**
	 * 初始化注冊操作真正执行的类的实例
	 */
	public static void initRegisterVerifyInstance(int mode){
		try {
			// setOutToFile sits in the same try, so it is skipped when the look-and-feel call
			// throws.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			//初始化日志
			setOutToFile();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		//生成注册操作实例指向工具类
		registerVerify = RegisterBase.createInstance(mode);
	}
	
	/**
	 * 设置加密狗 & 注册参数
	 */
	public static int setRegisterVerifyParameter(String serverName, String pID, Killer killer, boolean networkVersion){
		RegisterToolkit.serverName = serverName;
		RegisterToolkit.productID = pID;
		RegisterToolkit.killer = killer;
		RegisterToolkit.networkVersion = networkVersion;
		
		// Throws ClassCastException unless the mode produced a RegisterClient; the fields above
		// are already set by then.
		dogVerify = (RegisterClient)registerVerify;
		return dogVerify.open(serverName,pID,killer,networkVersion);
	}
	
	/**
	 * 设置注册 & 注册参数
	 */
	public static void setRegisterVerifyParameter(String certPathStr,String alStr,String pubKeyStr,String prodNameStr,String prodVersionStr,String acStr){
		// Read before copyLicense, so the AppState toggle at the end depends on the value on
		// entry.
		boolean flag = RegisterBase.flag;
		regFile = new File(certPathStr);
		alFile = new File(alStr);
		pubKey = pubKeyStr;
		productName = prodNameStr;
		setVersion(prodVersionStr);
		// setAutoCheckForUpdate and isAutoCheckForUpdate dereference acFile, so this overload must
		// run before them.
		acFile = new File(acStr);
		
		// Gives the engine the name and version set just above, plus a freshly detected machine
		// serial.
		ProductInfoProvider ipp = new ProductInfoProvider();
		registerEngine = (RegisterFlags)registerVerify;
		
		registerEngine.copyLicense(regFile,alFile,pubKey,ipp);
		
		if(flag){
			AppState.flag = !AppState.flag;
		}
	}

	
	/**
	 * 根据默认地区信息初始化语言
	 * @param localeName
	 *            语言
	 **/
	public static void initMLanguage(String localeName) {
		boolean flag = RegisterBase.flag;
        Class<?> resourceClass = registerToolkitClass;
        // With flag false, the resource class is resolved once and cached in registerToolkitClass
        // for later calls.
        if(!flag){
            if(resourceClass==null){
                resourceClass = classForName(deal(""));
                registerToolkitClass = resourceClass;
            }else{
            	resourceClass = registerToolkitClass;
            }
        }
		InputStream propStream = resourceClass.getResourceAsStream(deal(""));
		// 方法返回语言
		if (Messages.loadLocales(propStream)) {
			Locale[] findLocales = Messages.getLocales();
			for (int i = 0; i < findLocales.length; i++) {// 设定语言
				if (flag) {
					return;
				}
				// 自动设定语言
				if (localeName == null) {
					Messages.setLocale(Locale.getDefault());
				} else if (localeName.equalsIgnoreCase(findLocales[i].toString())) {
					Messages.setLocale(findLocales[i]);
					//设置当前语言
					setLocale(findLocales[i]);
					break;
				} else {
					Messages.setLocale(Locale.getDefault());
				}
			}
			// With flag false this returns whenever loading succeeded, so the message below is
			// printed only when loadLocales fails.
			if (!flag) {
				return;
			}
		}
		System.out.println(Messages.lookup(deal("")));
	}
	
	public static void initMLanguage(Locale browserLocale){
		boolean flag = RegisterBase.flag;
		Class<?> resourceClass = registerToolkitClass;
		if(!flag){
			if(resourceClass==null){
				resourceClass = classForName(deal(""));
				registerToolkitClass = resourceClass;
			}else{
				resourceClass = registerToolkitClass;
			}
		}
		InputStream propStream = resourceClass.getResourceAsStream(deal(""));
		if (Messages.loadLocales(propStream)) {
			Locale[] findLocales = Messages.getLocales();
			for (int i = 0; i < findLocales.length; i++) {
				if (flag) {
					return;
				}
				if (!flag && (browserLocale != null)) {
					if (browserLocale.toString().equalsIgnoreCase(findLocales[i].toString())){
						// Unlike the other overload, this installs the caller's own Locale object
						// rather than the list entry.
						Messages.setLocale(browserLocale);
						setLocale(browserLocale);
						break;
					} else {
						Messages.setLocale(Locale.getDefault());
					}
				}else {
					Messages.setLocale(Locale.getDefault());
				}
				// Reached only when there was no match, so a matched locale stays set and
				// otherwise the default is stored.
				setLocale(Locale.getDefault());
			}
			if (!flag) {
				return;
			}
		}
		System.out.println(Messages.lookup(deal("")));
	}
	
	/**
	 * 显示注册界面
	 */
	public static void showRegisterDialog(javax.swing.JFrame parent, String productName, String version){
		RegisterToolkit.setProductName(productName);
		RegisterToolkit.setVersion(version);
		// Only a null parent with flag false uses the one-argument dialog; a given parent, or flag
		// true, builds the four-argument dialog owned by parent.
		if(parent==null){
            AppState registerDialog = new AppState(AppState.STATE_INITIAL);
            if(!RegisterBase.flag){
                registerDialog.setLocationRelativeTo(parent);
                registerDialog.setVisible(true);
                return;
            }
        }
        AppState registerDialog = new AppState(parent,deal(""),true,AppState.STATE_INITIAL);
        registerDialog.setLocationRelativeTo(parent);
        registerDialog.setVisible(true);
	}
	
	/**
	 * 显示转移对话框
	 * @param parent 父级组件
	 * @param productName 产品代码
	 * @param version 版本
	 */
	public static void showTransferDialog(javax.swing.JFrame parent, String productName, String version){
		setProductName(productName);
		setVersion(version);
		// Same choice as showRegisterDialog, but opening in the transfer state.
		if(parent==null){
            AppState registerDialog = new AppState(AppState.STATE_TRANSFER);
            if(!RegisterBase.flag){
                registerDialog.setLocationRelativeTo(parent);
                registerDialog.setVisible(true);
                return;
            }
        }
        AppState registerDialog = new AppState(parent,deal(""),true,AppState.STATE_TRANSFER);
        registerDialog.setLocationRelativeTo(parent);
        registerDialog.setVisible(true);
	}

	/**
	 * 显示关于 & 检测更新界面
	 */
	public static void showCheckDialog(javax.swing.JFrame parent,String shortProdName,String prodVersion){
		setShortProductName(shortProdName);
		RegisterToolkit.setVersion(prodVersion);
		if(parent==null){
            AboutDialog aboutDialog = new AboutDialog();
            if(!RegisterBase.flag){
                // This path shows the dialog without positioning it relative to a parent.
                aboutDialog.setVisible(true);
                return;
            }
        }
        AboutDialog aboutDialog = new AboutDialog(parent,deal(""),true);
        aboutDialog.setLocationRelativeTo(parent);
        aboutDialog.setVisible(true);
	}
	
	public static void autoCheck(javax.swing.JFrame parent,String shortProdName,String prodVersion){
		setShortProductName(shortProdName);
		setVersion(prodVersion);
		if(parent==null){
            AboutDialog aboutDialog = new AboutDialog();
            if(!RegisterBase.flag){
                // Same construction as showCheckDialog, but this runs the update check instead of
                // showing the dialog.
                aboutDialog.checkForUpdates();
                return;
            }
        }
        AboutDialog aboutDialog = new AboutDialog(parent,deal(""),true);
        aboutDialog.checkForUpdates();
	}
	
	/**
	 * 验证
	 */
	public static int verify(){
		int statusMessage;
		
		//返回注册结果
		statusMessage = registerVerify.start();
		
		return statusMessage;
	}
	
	/**
	 * 用户登陆 & 记录
	 * @param usr 用户名
	 * @param pwd 密码
	 */
	public static int login(String usr, String pwd){
		return dogVerify.login(usr, pwd);
	}
	
	/**
	 * 退出注册
	 */
	public static int logout(){
		return dogVerify.stop();
	}
	
	/**
	 * 保存目标key value数据
	 */
	public static int put(Object key,Object value){
		return dogVerify.set(key,value); 
	}
	
	/**
	 * 保存目标key value数据
	 */
	public static int put(String key,String value){
		// String arguments bind to this overload at compile time, and every other argument binds
		// to the Object one.
		return dogVerify.set(key,value);
	}
	
	
	/**
	 * 获取目标属性的值
	 * @param name 返回属性名
	 * @return 目标属性的值
	 */
	public static String get(String name){
		// Throws ClassCastException if the stored value is not a String.
		return (String)dogVerify.get(name);
	}
	
	public static void setRegisterVerify(RegisterBase obj){
		// dogVerify and registerEngine keep pointing to the previous object until a parameter
		// method runs again.
		registerVerify = obj;
	}
	
	public static LicenseStore getRegisterEngine(){
		return registerEngine;
	}
	
	private static void setProductName(String productName){
		RegisterToolkit.productName = productName;
	}
	
	public static String getProductName(){
		return productName;
	}
	
	private static void setVersion(String version){
		RegisterToolkit.version = version;
	}
	
	public static String getVersion(){
		return version;
	}
	
	private static void setShortProductName(String prodName){
		RegisterToolkit.shortProductName = prodName;
	}
	
	public static String getShortProductName(){
		return shortProductName;
	}
	
	public static void setAutoCheckForUpdate(boolean check){
				
		boolean flag = RegisterBase.flag;
		
		autoCheckForUpdate = check;

		File dir = acFile.getAbsoluteFile().getParentFile();
		boolean exists = dir.exists();
		// With flag false, a missing parent folder is created; one message is printed if that
		// fails and another, with the path, if it works.
		if(flag||!exists){
			if(!flag){
				exists = dir.mkdirs();
			}
			if(!exists){
				
				System.out.println(deal(""));
			}
			if(flag||exists){
				
				System.out.println(deal("")+dir.getAbsolutePath());
			}
		}

		try {

			// The file holds a single boolean written by writeBoolean; if writing fails, the field
			// set above still keeps the new value.
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(acFile)));
			out.writeBoolean(autoCheckForUpdate);
			out.close();
		} catch (FileNotFoundException e) {

			System.out.println(deal(""));
			e.printStackTrace();
		} catch (IOException e) {

			System.out.println(deal(""));
			e.printStackTrace();
		}
	}
	
	public static boolean isAutoCheckForUpdate(){
		
		boolean flag = RegisterBase.flag;

		boolean exists = acFile.exists();
		// With flag false, the file's boolean is returned if the file can be read, otherwise the
		// current field; with flag true, only whether the file exists.
		if(!flag){
			if(exists){
				try {
					DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(acFile)));
					autoCheckForUpdate = in.readBoolean();
					in.close();
					
				} catch (FileNotFoundException e) {
					
					System.out.println(deal(""));
					e.printStackTrace();
				} catch (IOException e) {
					
					System.out.println(deal(""));
					e.printStackTrace();
				}
			}
			exists = autoCheckForUpdate;
		}
		return exists;
	}
	
	private static void setLocale(Locale locale){
		RegisterToolkit.locale = locale;
	}
	
	/**
	 * debug记录相关运行日志
	 */
	public static void setOutToFile(){
		
		try {
			// The PrintStream has no autoflush, so text reaches the log when it is flushed; from
			// here on, printStackTrace calls elsewhere also write to this log.
			fileStdOut = new PrintStream(new BufferedOutputStream(new FileOutputStream(deal(""))));
			
			System.setOut(fileStdOut);
			System.setErr(fileStdOut);
			
			System.out.println(System.getProperties());
			Runtime.getRuntime().addShutdownHook(new ShutdownHook());
		} catch (Exception e) {
				
		}
	}
	
	//供同包类访问私有字段
	static String accessProductName(){
		return productName;
	}
	
	static String accessVersion(){
		return version;
	}
	
	static PrintStream accessFileStdOut(){
		return fileStdOut;
	}
	
	static Class classForName(String name){
		try{
			// Turns the checked ClassNotFoundException into NoClassDefFoundError with the same
			// message, so callers need no try block.
			return Class.forName(name);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// 解码字符串常量
	private static String deal(String ain){
        // Same XOR scheme as in SystemProbe but with a different five-key cycle; index 3 uses '<'.
        char[] chars = ain.toCharArray();
        int length = chars.length;
        int i = 0;

        while(i<length){
            char c = chars[i];
            switch(i%5){
                case 0 : chars[i] = (char)(c^'r'); break;
                case 1 : chars[i] = (char)(c^'j'); break;
                case 2 : chars[i] = (char)(c^'O'); break;
                case 3 : chars[i] = (char)(c^'<'); break;
                default : chars[i] = (char)(c^'f');
            }
            i++;
        }
        return new String(chars);
    }
}
