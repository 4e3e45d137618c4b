/*
 * Main screen of the app: a play/pause button that drives a streaming radio service, a scrolling
 * label that shows the current stream title, and a side drawer that opens the other screens.
 * Whether audio is playing is kept in the shared static Constant.playpause. Both the button
 * handler and onResume read it to choose the icon, so the flag and the icon must always change
 * together. Starting hands the stream URL to RadiophonyService, starts that service and then
 * starts title polling through GetMeta; pausing undoes these steps. Polling follows the visible
 * screen, and Back closes the drawer before it offers to exit.
 */
package com.belnolix.srigurugranthsahibji;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer.util.Util;
import com.vodyasov.amr.AudiostreamMetadataManager;
import com.vodyasov.amr.OnNewMetadataListener;

import java.util.ArrayList;

/**
 * Implements OnItemClickListener for the drawer list, while the two image buttons use their own
 * anonymous listeners set in onCreate.
 */
public class MainActivity extends AppCompatActivity implements  AdapterView.OnItemClickListener,View.OnClickListener {

    /**
     * The same address goes to the service for audio and to the metadata manager for titles, so
     * both read one stream.
     */
    String stream_url="http://radio2.sikhnet.com:8018/autodj";
    TextView tital,metadata;
    ActionBarDrawerToggle drawerToggle;
    ListView lv_drawer;
    Toolbar toolbar;
    ImageView menu,play_pause;

    /**
     * This is set from RadiophonyService.getInstance() on each tap of the button, not in onCreate.
     */
    RadiophonyService service;
    private DrawerLayout drawerLayout;
    /**
     * Holds the text last written to the label, and only the metadata listener in GetMeta sets it.
     */
    String title_get;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        play_pause=findViewById(R.id.play_pause);
        metadata=findViewById(R.id.metadata);
        menu=findViewById(R.id.menu);

        // A TextView with marquee ellipsizing only scrolls while it is selected, so this keeps
        // long titles moving if the layout sets that mode.
        metadata.setSelected(true);
        Typeface tf1   =  Typeface.createFromAsset(getAssets(),"gurbaniwt.ttf");

        // The root view with the id activity_main is the DrawerLayout that the menu button and the
        // Back handler open and close.
        drawerLayout = findViewById(R.id.activity_main);
        lv_drawer = findViewById(R.id.lv_drawer);

        // This must come after the findViewById calls above, because SetupDrawer uses drawerLayout
        // and lv_drawer.
        SetupDrawer();

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });



        // The flag is static, so it outlives this activity, and a recreated screen shows the icon
        // for the state left by the last tap.
        if (Constant.playpause) {
                play_pause.setImageResource(R.drawable.ic_pause);
        }else{
            play_pause.setImageResource(R.drawable.ic_play_button);
        }

        play_pause.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The service is fetched before either branch so that the pause branch can call it.
            service = RadiophonyService.getInstance();
          // Starting: the service gets the URL through initialize before it is started, then title
          // polling begins. The network check comes last, so with no network its reset of the icon
          // and flag stands.
          if(!Constant.playpause){
                    RadiophonyService.initialize(MainActivity.this,stream_url,1);
                    startService(new Intent(MainActivity.this, RadiophonyService.class));
                    GetMeta(stream_url);
                    Log.d("false","flase");
                    play_pause.setImageResource(R.drawable.ic_pause);
                    Constant.playpause=true;
                   isInternetOn();
            }else{
                play_pause.setImageResource(R.drawable.ic_play_button);
                Log.d("false","true");
                // The null check only skips pause() when the service has no player. The icon, the
                // poller and the flag are reset in either case.
                if (RadiophonyService.player != null)
                {
                    service.pause();
                    Log.d("false","flase + true");
                }
                // Stopping the poller leaves the label showing the last title it received.
                AudiostreamMetadataManager.getInstance().stop();
                Constant.playpause=false;
            }
        }
          });
    }



    /**
     * Starts RadiophonyService when isChecked is true and stops it otherwise. The button handler
     * starts the service directly instead of going through this method.
     */
    private void play(boolean isChecked) {
        if (!isChecked) {
            stopService(new Intent(MainActivity.this, RadiophonyService.class));
        }
        else {
            startService(new Intent(MainActivity.this, RadiophonyService.class));
        }
    }
    @Override
    protected void onResume() {
        // The state is restored only when the service has a player; with none, the icon chosen in
        // onCreate stays. Polling restarts here because onPause stopped it.
        if (RadiophonyService.player != null) {
            if (Constant.playpause)
            {
                play_pause.setImageResource(R.drawable.ic_pause);
                GetMeta(stream_url);
                Log.d("false","flase");
                play_pause.setImageResource(R.drawable.ic_pause);

            }
            else {
                play_pause.setImageResource(R.drawable.ic_play_button);
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Title polling stops while the screen is away; onResume starts it again while playing.
        AudiostreamMetadataManager.getInstance().stop();
        super.onPause();
    }

   @Override
    public void onClick(View view)
    {

    }

    /**
     * Points the metadata manager returned by getInstance() at the stream and starts it, with a
     * listener that writes each new stream title into the label. The stop() calls in the pause
     * branch and in onPause end this same polling.
     */
    private void GetMeta(String urlStream){
        Uri urlAudio= Uri.parse(urlStream);
        OnNewMetadataListener listener = new OnNewMetadataListener() {
            @Override
            public void onNewHeaders(String stringUri, java.util.List<String> streamName, java.util.List<String> genre, java.util.List<String> br, java.util.List<String> pub, java.util.List<String> info) {
            }

            @Override
            public void onNewStreamTitle(String stringUri, String metaData) {
                // A title that is null, the text "null" in any case, or empty is shown as "No Song
                // Title" instead.
                if ((metaData!=null) && !metaData.equalsIgnoreCase("null") && !metaData.equalsIgnoreCase("")) {
                    if (metaData.contains(""))
                    {
                        // Example: "StreamUrl=[Song" becomes "[Song" after this line and "Song"
                        // after the bracket removal below. Each replace removes every occurrence,
                        // not just the first.
                        metaData=metaData.replace("StreamUrl=","");

                        if(metaData.contains("[")){
                            metaData=metaData.replace("[","");
                        }

                        Log.e("title",metaData);
                    }

                    // The label keeps this title until the next callback replaces it.
                    title_get=metaData;

                    metadata.setText(title_get);

                }
                else {
                    title_get="No Song Title";
                    metadata.setText(title_get);

                }


            }
        };
        // ExoPlayer's Util.getUserAgent builds the user agent from this context and the name
        // "MainActivity".
        AudiostreamMetadataManager.getInstance()
                .setUri(urlAudio)
                .setOnNewMetadataListener(listener)
                .setUserAgent(Util.getUserAgent(this, "MainActivity"))
                .start();
    }


    /**
     * Registers the toggle as a drawer listener and this activity as the row click handler, then
     * fills the list from a DrawerAdapter with dividers removed.
     */
    public void SetupDrawer() {
        drawerToggle = setupDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);
        lv_drawer.setOnItemClickListener(this);
        DrawerAdapter adapter = new DrawerAdapter(this);
        lv_drawer.setDivider(null);
        lv_drawer.setAdapter(adapter);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions follow the order in DrawerAdapter.Populate_List: 0 Guru Granth Sahib Ji, 1
        // Nitnem, 2 Sehaj Path Diary, 3 Contact Us. Each case closes the drawer before it starts
        // the next screen.
        switch (position) {
            case 0:
                drawerLayout.closeDrawer(Gravity.START);
                Intent Granthsahibji = new Intent(MainActivity.this, GuruGranth.class);
                startActivity(Granthsahibji);
                break;
            case 1:
                drawerLayout.closeDrawer(Gravity.START);
                Intent nitnam= new Intent(MainActivity.this, Nitnam.class);
                startActivity(nitnam);
                break;
            case 2:
                drawerLayout.closeDrawer(Gravity.START);
                Intent Diary = new Intent(MainActivity.this, List.class);
                startActivity(Diary);
                // Only the diary entry also finishes this activity, so pressing back on that
                // screen does not come back here.
                finish();
                break;

            case 3:
                drawerLayout.closeDrawer(Gravity.START);
                Intent contactus = new Intent(MainActivity.this, About.class);
                startActivity(contactus);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // The dialog finishes the activity only on Yes. Cancel just dismisses the dialog and
            // leaves the screen as it was.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("Are you sure to exit");
            builder.setIcon(R.drawable.appicon);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    MainActivity.this.finish();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Rows take their text from list and their icon from images, and both are read at the same
     * position.
     */
    public class DrawerAdapter extends BaseAdapter {
        java.util.List<String> list;
        LayoutInflater inflater;
        Context context;
        int[] images = {
                R.drawable.ic_text_book_opened_from_top_view,
                R.drawable.ic_books_stack_of_three,
                R.drawable.ic_diary,
                R.drawable.ic_perm_contact_calendar_black_24dp

        };

        public DrawerAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            Populate_List();
        }

        /**
         * The order here fixes the position of each row, and onItemClick and images both depend on
         * those positions.
         */
        public void Populate_List() {
            list = new ArrayList<String>();
            list.clear();
            list.add("Guru Granth Sahib Ji");
            list.add("Nitnem");
            list.add("Sehaj Path Diary");
            list.add("Contact Us");
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each row reports its own view type, so ListView only hands a recycled view back to the
         * position that created it.
         */
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // The first time a row is built, its two child views are cached in a ViewHolder stored
            // as the view's tag, so recycled rows skip findViewById.
            if (view == null) {
                view = inflater.inflate(R.layout.drawer_list_item, viewGroup, false);
                holder = new ViewHolder();
                holder.tv_item = view.findViewById(R.id.tv_item);
                holder.iv_item = view.findViewById(R.id.iv_item);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_item.setText(list.get(position));
            // images needs at least as many entries as list, or this throws an index error for the
            // extra positions.
            holder.iv_item.setImageDrawable(getResources().getDrawable(images[position]));

            return view;
        }

        public class ViewHolder {
            TextView tv_item;
            ImageView iv_item;
        }


    }

    /**
     * Returns true when mobile or Wi-Fi is connected or connecting. The caller
     * starts playback whatever this returns.
     */
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        boolean connected = false;
        Context context=getBaseContext();
        ConnectivityManager connec =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile (or Wi-Fi) network has no info for that type: it counts as
        // disconnected.
        NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // For example, with Wi-Fi CONNECTED and no mobile info, mobile reads DISCONNECTED and wifi
        // CONNECTED, so the first branch returns true.
        NetworkInfo.State mobile = mobileInfo == null ? NetworkInfo.State.DISCONNECTED : mobileInfo.getState();
        NetworkInfo.State wifi = wifiInfo == null ? NetworkInfo.State.DISCONNECTED : wifiInfo.getState();

        if ( mobile == NetworkInfo.State.CONNECTED ||
                mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTED ) {

            connected = true;
        }
        else if (
                mobile == NetworkInfo.State.CONNECTING) {
            Toast.makeText(this, "Weak Netwark", Toast.LENGTH_SHORT).show();

        }
        else if ( mobile == NetworkInfo.State.DISCONNECTED ||
                wifi == NetworkInfo.State.DISCONNECTED  ) {
            play_pause.setImageResource(R.drawable.ic_play_button);
            Toast.makeText(this, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
            Constant.playpause=false;
        }
        return connected;
    }

}
