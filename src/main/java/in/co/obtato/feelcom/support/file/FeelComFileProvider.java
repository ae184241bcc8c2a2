package in.co.obtato.feelcom.support.file;

import androidx.core.content.FileProvider;

/*
 * Provider is used to share a file via intent.
 */
public class FeelComFileProvider extends FileProvider {
}
