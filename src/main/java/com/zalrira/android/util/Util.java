/*
 * Holds small shared helpers: a headline string joiner, a static item list that all instances
 * share, free external storage space, and gcd and lcm arithmetic.
 */
package com.zalrira.android.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.dto.NewItemModel;

import java.util.List;

public class Util {
	/**
	 * Static, so the instance getter and setter below read and write the same list as the static
	 * methods.
	 */
	static List<NewItemModel> itemModels;
	/**
	 * Adds " | " after each item, then cuts the last two characters, so ["A","B"] gives "Headline
	 * : A | B " with a trailing space. An empty list gives "Headline ".
	 */
	public static String getStringFromList(List<String> stringList) {
		String headLine = "Headline : ";
		for (int i = 0; i < stringList.size(); i++) {
			String str=stringList.get(i);
			headLine += str+ " | ";
		}
		headLine = headLine.substring(0, headLine.length() - 2);
		
		
		return headLine;
	}

	

	public List<NewItemModel> getItemModels() {
		return itemModels;
	}

	public void setItemModels(List<NewItemModel> itemModels) {
		Util.itemModels = itemModels;
	}

	public static void clearList(){
		if(itemModels!=null&&itemModels.size()>0){
			itemModels.clear();
		}
	}
	/**
	 * The old list is cleared in place first, so anyone holding it sees it emptied. Passing the
	 * current list itself keeps its contents.
	 */
	public static void setList(List<NewItemModel> newItemModels){
		// Clears the old list only if it is a different, non-empty list.
		if(itemModels!=null&&itemModels!=newItemModels&&itemModels.size()>0){
			itemModels.clear();
		}
		itemModels=newItemModels;
	}
	public static List<NewItemModel> getList(){
		return itemModels;
	}

	@SuppressWarnings("deprecation")
	public static double getFreeSpaceExternal()
	{
	    String path = Environment.getExternalStorageDirectory().getPath();
	    StatFs stat = new StatFs(path);
	    double sdAvailSize;
	    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2) {
	        // below API 18 only the int-based getters exist
	        sdAvailSize =(double) stat.getAvailableBlocks() * (double) stat.getBlockSize(); 
	    } else {
	        sdAvailSize = (double) stat.getAvailableBlocksLong() * stat.getBlockSizeLong(); 
	    }
	    return sdAvailSize;
	}
	
	/**
	 * Euclid by subtraction. For gcd(12, 8), p becomes 4, then q goes 8→4→0, and the method
	 * returns 4. A zero in either argument returns the other one.
	 */
	long gcd(long p, long q) {
        if (p == 0) {
            return q;
        }

        while (q != 0) {
            if (p > q) {
                p = p - q;
                continue;
            }
            q = q - p;
        }
        return p;
	}
	/**
	 * Swaps so that p >= q, then recurses on remainders. For gcd(8, 12) the chain is gcd(12, 8),
	 * gcd(8, 4), and since 8 % 4 is 0 the result is 4. A q of 0 throws ArithmeticException.
	 */
	public static int gcd(int p, int q) {
        if (p < q) return gcd(q, p);
        if ((p % q) == 0) return q;
        else return gcd(q, p % q);    
	}
	public static int lcm(int p, int q) {
        // p * q is computed before the division, so it overflows int when the product exceeds
        // 2^31-1. For lcm(4, 6), 24 / 2 gives 12.
        return p * q / gcd(p, q);    
    }
	
	/**
	 * Covers a[start] through a[end-1], and end must be greater than start. For {2, 3, 4} with 0
	 * and 3, the chain is lcm(4, 4)=4, then lcm(3, 4)=12, then lcm(2, 12)=12.
	 */
	public static int lcmofarray(int a[], int start, int end) {
        if (end - start == 1) {
            return lcm(a[start], a[end - 1]);
        } else {
            return lcm(a[start], lcmofarray(a, start + 1, end));
        }
    }
	/**
	 * Computes the same result as gcd(int, int), by the same recursion.
	 */
	public static int gcdnew(int p, int q) {
        if (p < q) return gcdnew(q, p);
        if ((p % q) == 0) return q;
        else return gcdnew(q, p % q);    
	}
}
