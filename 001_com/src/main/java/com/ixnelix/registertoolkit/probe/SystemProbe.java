/*
 * Computes a machine identifier by running an OS-specific command, chosen from a system property,
 * and collecting values from the command's output into the machineID field. detect() builds a
 * fresh instance and calls getMachineID, which dispatches to one of two line-scanning collectors.
 * Both collectors read output through execute and add accepted values through append, sharing
 * machineID and the boo marker. The static flag, read at the start of each method, sends many of
 * them onto alternate paths, and the constructor and detect flip flag and AppState.flag.
 */
package com.ixnelix.registertoolkit.probe;

import com.ixnelix.registertoolkit.ui.AppState;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * 系统信息探测 (SystemProbe)
 * 1. 根据系统类型不同执行相应命令获取相关信息
 */
public class SystemProbe {
    /**
     * When true, the line loops return their first line and execute stops after one byte.
     */
    public static boolean flag = false;
    
    String command1;
    String command2;
    /**
     * Cleared by a value containing the marker, which makes the next pattern-matching value (that
     * one included) be skipped; boo is then set again.
     */
    boolean boo;
	/**
	 * Accumulator that starts empty on each new instance, so each detect call builds a new
	 * identifier.
	 */
	String machineID;
    
    public SystemProbe() {
    	super();
    	boolean bool = flag;
    	this.command1 = deal("");
    	this.command2 = deal("");
    	this.boo = true;
    	this.machineID = "";
    	// flag is flipped relative to its value on entry only while AppState.flag is set.
    	if(AppState.flag){
    		flag = !bool;
    	}
	}
    
    /**
     * 获取机器ID
     */
    public static String detect(){    
    	// Taken before the constructor may flip flag, so the AppState toggle below uses the
    	// earlier value.
    	boolean bool = flag;
    	SystemProbe probe = new SystemProbe();
    	String tempStr = probe.getMachineID().trim();

    	System.out.println(deal("")+ tempStr);

    	if(bool){
    		AppState.flag = !AppState.flag;
    	}

    	return tempStr;
    }
    
	/**
	 * 获取机器ID
	 */
	private String getMachineID(){
    	boolean bool = flag;
		String osName = System.getProperty(deal(""));
		boolean startsWith = osName.startsWith(deal(""));
		// With flag false, the first prefix selects collectDelimitedValues, otherwise a second
		// prefix selects collectPrefixedValues; an OS matching neither gives an empty ID.
		if(!bool){
			if(startsWith){
				return collectDelimitedValues();
			}
			startsWith = osName.startsWith(deal(""));
		}
		if(startsWith){
			return collectPrefixedValues();
		}
		return "";
	}
	/**
	 * 执行第一条命令, 收集各行分隔符之后的匹配值
	 */
	private String collectDelimitedValues(){
    	boolean bool = flag;
    	
    	
    	String result = null;
        
		try {
			result = execute(command1);
		} catch (IOException e) {
			e.printStackTrace();
		}
        // Split on newline only; trim on each line removes any leftover carriage return.
        StringTokenizer st = new StringTokenizer(result, "\n");
        
        while(st.hasMoreTokens()){      
            
            String line = st.nextToken().trim();
            
            System.out.println(line);

            if(bool){
            	return line;
            }

            int idx = line.indexOf("");

            if((idx>0) || (bool?false:bool)) {           
               
                String value = line.substring(idx+1).trim(); 
                
                int i = value.indexOf(deal(""));
                
                boolean flag2;
                
            	if(bool?false:i != -1){
            		boo = false;
            	}
            	
            	// matches() needs the whole value to fit the pattern, not just part of it.
            	if(bool?false:this.matches(value)){
            		flag2 = true;
            	}else{
            		flag2 = false;	
            	}
            	                
                if(bool?false:flag2){
            		if(boo){
                		append(value);
            		}
            		boo = true;
                }   
            }
        } 
        return machineID;
    }
	/**
	 * 执行第二条命令, 收集以指定前缀开头的行中长度为17的值
	 */
	private String collectPrefixedValues(){
    	boolean flag2 = flag;
    	
    	String result = null;
		try {
			result = execute(command2);
		} catch (IOException e) {
			e.printStackTrace();
		}
        StringTokenizer st = new StringTokenizer(result, "\n");
        
        while(st.hasMoreTokens()){
            
            String line = st.nextToken().trim();
            if(flag2){
            	return line;
            }
            int idx = line.indexOf(deal(""));
            if((idx==0) || (flag2?false:flag2)){      	
               
                String value = line.substring(idx+6).trim(); 
 
        		if(!flag2){
        			// With flag false, only values of exactly 17 characters are kept.
        			if(isOddNumber(value)){
            			append(value); 
            		}
        		}else{
        			append(value);
        		}   
            }    
        }	
        return machineID;
    }
	    
	/**
	 * 执行相关系统命令
	 * @param command		系统命令
	 * @return	系统命令反馈信息
	 * @throws IOException	处理异常
	 */
	private String execute(String command)throws IOException{
        boolean flag2 = flag;
        
		Process process = Runtime.getRuntime().exec(command);
        InputStream in = new BufferedInputStream(process.getInputStream());
        StringBuffer resBuffer = new StringBuffer();
       	int readLen;
       
        while(true){
        	// Reads one byte at a time and casts it to char, so every output byte maps to a char
        	// in 0–255.
        	readLen = in.read();
        	if(readLen == -1){
        		break;
        	}
        	resBuffer.append((char)readLen);
        	if(flag2)
        		break;
        }
        in.close();
        return resBuffer.toString();
	}
	
	//正则表达式
	private boolean matches(String value) {
		return Pattern.compile(deal("")).matcher(value).matches();
	}
	
	//检查值的长度是否为17
	private boolean isOddNumber(String value) {
		// With flag false this is true only for length 17, because length is then replaced by the
		// odd 1; with flag true the real length's parity decides, so 17 gives true and 16 gives
		// false.
		int length = value.length();
		boolean flag2 = flag;
		if(!flag2){
			if(length != 17){
				return false;
			}
			length = 1;
		}
		return (length&1)!=0;
	}
	
	//追加到机器ID
	private void append(String value){
		boolean flag2 = flag;
    	if(machineID == ""){
    		machineID += value;
    		if(!flag2)
    			return;
    	}
    	machineID += "";
    	machineID += value;
	}
    
    public static void main(String[] args) {
		System.out.println(SystemProbe.detect());
	}
    
    // 解码字符串常量
    private static String deal(String ain){
        // Each char is XORed with one of five keys picked by index mod 5; index 7 uses 7 % 5 = 2,
        // key 0x04. XOR is its own inverse, and the length does not change.
        char[] chars = ain.toCharArray();
        int length = chars.length;
        int i = 0;

        while(i<length){
            char c = chars[i];
            switch(i%5){
                case 0 : chars[i] = (char)(c^'*'); break;
                case 1 : chars[i] = (char)(c^'='); break;
                case 2 : chars[i] = (char)(c^0x04); break;
                case 3 : chars[i] = (char)(c^'?'); break;
                default : chars[i] = (char)(c^0x06);
            }
            i++;
        }
        return new String(chars);
    }
}
