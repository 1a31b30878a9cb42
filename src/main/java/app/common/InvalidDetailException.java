/*
 * A checked exception for an invalid detail; the public constructor requires a non-empty message,
 * and the deprecated protected no-arg one skips that check.
 */
package app.common;

import com.google.android.gms.common.internal.Preconditions;

public class InvalidDetailException extends Exception{



 @Deprecated
 protected InvalidDetailException(){
        super();
        }

 public InvalidDetailException(String detailMessage){
          super(detailMessage);
          Preconditions.checkNotEmpty(detailMessage,"Detail message must not be empty");
      }
 }
