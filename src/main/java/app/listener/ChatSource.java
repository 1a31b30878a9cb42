package app.listener;

import com.google.android.gms.tasks.Task;

 /**
  * Source of chat identifiers plus a token, with a single listener slot.
  */
 public interface ChatSource{


 String getToken();

 /**
  * Ids arrive asynchronously through a Task rather than as a return value.
  */
 Task<String>observeIds();
          public interface Listener{


      }
          /**
           * Takes one Listener; how a second call or a null is handled is up to the
           * implementation.
           */
          void setListener(Listener listener);
 }
