package app.ui.folder

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import app.permission2.ActionClickListener
import app.permission2.DialogActionClickListener
import app.ui.components.HeaderViewBinder
import app.util2.AppLogger
import musicplayer.mp3player.playmusic.R
import viewbinding.ActionHeaderBinding
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity

/**
 * The Folders page's header: the folder count and the manager button, which opens the multi-select
 * manager on the folders (ManagerActivity, ArgSourceType 3). Its action bar: Directories opens the
 * file explorer, Hidden folders their page (ActionClickListener kind 1, DialogActionClickListener
 * kind 3).
 */
class FolderHeaderView(context: Context) : LinearLayout(context) {
    val binding: ActionHeaderBinding

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.view_header_folders, this)
        binding = ActionHeaderBinder(this).invoke()
        binding.iconView.setOnClickListener { view ->
            val intent = Intent(view.context, ManagerActivity::class.java)
            intent.putExtra("ArgSourceType", 3)
            view.context.startActivity(intent)
            AppLogger.logEvent("Library", "Folders_Multiselect")
        }
        HeaderViewBinder(binding.actionHeaderView).invoke().run {
            leftIcon.setImageResource(R.drawable.ic_folder)
            leftTv.setText(R.string.directories)
            rightIcon.setImageResource(R.drawable.ic_sdcard_folder)
            rightTv.setText(R.string.hidden_directory)
        }
        binding.actionHeaderView.setLeftViewOnClickListener(ActionClickListener(this, 1))
        binding.actionHeaderView.setRightViewOnClickListener(DialogActionClickListener(this, 3))
    }

    fun setCount(count: Int) {
        binding.titleView.text = resources.getQuantityString(R.plurals.folders, count, count)
    }
}
