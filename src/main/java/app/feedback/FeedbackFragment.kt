/*
 * Shows a feedback form made of a flexbox list of reasons, a free-text input, an optional photo
 * strip and a submit button, all styled from a FeedbackConfig. onAttach must run before
 * onViewCreated because config is lateinit and is read both there and by the lazy photosAdapter.
 * updateSubmitButton takes the input's text and shows or enables submit once the trimmed text
 * reaches six characters. Picked images come back through onActivityResult with request code 1002,
 * are turned into a FileProvider URI and appended to the photo adapter.
 */
package app.feedback

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import ads.callback.AdSource
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import contracts.PickContract
import databinding.FeedbackFragmentFeedbackBinding
import feedback.PhotoAdapter
import feedback.ReasonAdapter
import files.FileUtils
import app.ui.listeners.ClickListener
import ui.theme.ThemeColors as Padding
import musicplayer.mp3player.playmusic.R
import feedback2.FeedbackConfig
import java.io.File

class FeedbackFragment : Fragment() {
    @JvmField var host: AdSource? = null
    lateinit var config: FeedbackConfig
    /**
     * Built on first access, which must come after onAttach has set config; an earlier access
     * throws because config is still uninitialized.
     */
    val photosAdapter: PhotoAdapter by lazy { PhotoAdapter(config, AddPhotoListener(this)) }
    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions below hold only
     * while the view exists.
     */
    @JvmField var binding: FeedbackFragmentFeedbackBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves host null when the context does not implement AdSource, which sends
        // config to the built-in defaults.
        host = context as? AdSource
        // Fall back to the built-in look when the host supplies no configuration
        config = host?.getState() ?: FeedbackConfig.FeedbackConfigBuilder().let { builder ->
            builder.iconRes = R.drawable.feedback_vector_ic_feedback
            builder.titleColor = Color.parseColor("#242424")
            builder.padding = Padding(0, 0, 0, 0, 15)
            builder.textColor = Color.parseColor("#242424")
            builder.overlayColor = Color.parseColor("#80000000")
            builder.dialogColor = Color.parseColor("#F0F2F6")
            // As an ARGB int, -1 has every bit set, so the enabled submit text is opaque white.
            builder.buttonColor = -1
            builder.strokeColor = Color.parseColor("#80FFFFFF")
            builder.background = ContextCompat.getDrawable(context, R.drawable.feedback_shape_bg_button)
            FeedbackConfig(builder)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration comes before super.onCreate because activity-result launchers must be
        // registered before the fragment reaches STARTED.
        registerForActivityResult(
            PickContract()
        ) { }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FeedbackFragmentFeedbackBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe at this point because onCreateView has just assigned binding.
        val binding = binding!!
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.feedbackToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = ""
        }
        binding.feedbackTopIcon.apply {
            setImageResource(config.iconRes)
        }
        binding.feedbackTopTitle.apply {
            setTextColor(config.titleColor)
        }

        binding.feedbackReasons.apply {

            // Reasons are laid out in rows, left-aligned, wrapping to a new line as each row
            // fills.
            val flexboxlm = FlexboxLayoutManager(view.context)

            flexboxlm.setFlexDirection(FlexDirection.ROW)
            flexboxlm.justifyContent = JustifyContent.FLEX_START

            layoutManager = flexboxlm
            adapter = ReasonAdapter(
                config.items,
                config.padding
            )
        }

        // Hides the keyboard attached to the input's window once, while the view is set up, not
        // when submit is clicked.
        binding.feedbackSubmit.apply {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.feedbackInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        binding.feedbackInput.apply {
            // The "6" in the hint matches the six-character minimum checked in updateSubmitButton.
            hint = getString(R.string.feedback_please_tell_more, "6")
            addTextChangedListener(FeedbackTextWatcher(this@FeedbackFragment))
            setTextColor(config.textColor)
            setHintTextColor(config.overlayColor)
        }
        binding.viewInput.apply {
            setBackgroundColor(config.dialogColor)
        }
        val shape = GradientDrawable()
        shape.setColor(config.dialogColor)
        // 16dp rounded to whole pixels, top corners only
        val rd = (view.context.resources.displayMetrics.density * 16f + 0.5).toInt().toFloat()
        // Radii come in x/y pairs ordered top-left, top-right, bottom-right, bottom-left, so only
        // the first four values are nonzero.
        shape.cornerRadii = floatArrayOf(rd, rd, rd, rd, 0f, 0f, 0f, 0f)
        binding.feedbackInput.background = shape


        binding.feedbackPhotos.apply {
            // A selectionLimit of zero or less hides the photo strip entirely.
            visibility = if (config.selectionLimit > 0) View.VISIBLE
            else View.GONE
            adapter = photosAdapter
        }
        binding.feedbackPhotos.apply {
            photosAdapter.registerAdapterDataObserver(PhotosObserver(this@FeedbackFragment))
        }
        binding.feedbackSubmit.apply {
            setOnClickListener(ClickListener(this@FeedbackFragment, 1))
            // The first row matches enabled buttons and gets buttonColor; the negated attribute
            // matches not-enabled buttons and gets strokeColor.
            setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-1 * android.R.attr.state_enabled)
                    ),
                    intArrayOf(
                        config.buttonColor,
                        config.strokeColor
                    )
                )
            )
            background = config.background
        }
    }

    /**
     * For example, "  hello  " trims to 5 characters, so submit is disabled and, when
     * config.enabled is true, hidden; "abcdef" shows and enables it. When config.enabled is false,
     * the button stays visible but is enabled only at six or more characters. Null input counts as
     * too short.
     */
    fun updateSubmitButton(s: Editable?) {
        var condition = false
        val trimmed = s?.trim()
        if (null != trimmed) {
            condition = trimmed.length >= 6
        }
        if (!config.enabled || condition) {
            binding!!.feedbackSubmit.visibility = View.VISIBLE
        } else
            binding!!.feedbackSubmit.visibility = View.GONE
        binding!!.feedbackSubmit.isEnabled =
            condition
    }

    companion object {

        const val DEFAULT_INDEX: Int = 0
    }

    private fun addPhoto(uri: Uri) {
        // When no path can be taken from the parsed result, the photo list is left unchanged.
        val path = Uri.parse(FileUtils.getPath(context, uri)).path ?: return
        photosAdapter.paths.add(path)
        try {
            // The new path is always last, so with 3 paths the insert is reported at position 2.
            val position = photosAdapter.paths.size - 1
            photosAdapter.notifyItemRangeInserted(position, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // A full refresh always follows, even when the range notification throws.
            photosAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK return early and skip the super call at the end.
        if (RESULT_OK != resultCode) return else when (requestCode) {
            1002 -> {
                try {
                    val path = FileUtils.getPath(activity, data?.data)
                    if (null != path) {
                        // config.title is used as the FileProvider authority; when it is null, no
                        // photo is added.
                        config.title?.run {
                            val uri = FileProvider.getUriForFile(
                                requireActivity(),
                                this,
                                File(path)
                            )
                            addPhoto(uri)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
