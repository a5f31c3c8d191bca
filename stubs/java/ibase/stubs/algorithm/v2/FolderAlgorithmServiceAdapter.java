/*
 * Stand-in for the algorithm repository server, which serves AlgorithmServiceAdapter in a real
 * deployment. It reads a repository folder on disk, named by the setting algorithms.dir:
 * <root>/<algorithmId>/algorithm.properties (name, categories) and
 * <root>/<algorithmId>/versions/<versionId>/{configuration.json, bin/<platformId>/, html/}.
 */
package ibase.stubs.algorithm.v2;

import com.fasterxml.jackson.databind.ObjectMapper;

import ibase.common.v2.ServiceAdapter;
import ibase.rest.api.algorithm.v2.adapter.AlgorithmNotFoundException;
import ibase.rest.api.algorithm.v2.adapter.AlgorithmServiceAdapter;
import ibase.rest.api.algorithm.v2.adapter.VersionNotFoundException;
import ibase.rest.model.algorithm.v2.Algorithm;
import ibase.rest.model.algorithm.v2.AlgorithmConfiguration;
import ibase.rest.model.algorithm.v2.AlgorithmVersion;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FolderAlgorithmServiceAdapter implements AlgorithmServiceAdapter {

	private static final Comparator<String> VERSION_ORDER = (a, b) -> {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	};

	private static Path root() {
		return Paths.get(ServiceAdapter.getProperty("algorithms.dir"));
	}

	private static Path algorithmDir(Object algorithmId) {
		return root().resolve(algorithmId.toString());
	}

	private static Path versionDir(Object algorithmId, String versionId) {
		return algorithmDir(algorithmId).resolve("versions").resolve(versionId);
	}

	private static List<String> list(Path dir) {
		try (Stream<Path> children = Files.list(dir)) {
			return children.filter(Files::isDirectory).map(p -> p.getFileName().toString()).collect(Collectors.toList());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private List<String> versionIds(Object algorithmId) {
		return list(algorithmDir(algorithmId).resolve("versions")).stream().filter(this::validateVersion)
				.sorted(VERSION_ORDER).collect(Collectors.toList());
	}

	private Algorithm load(String algorithmId) {
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(algorithmDir(algorithmId).resolve("algorithm.properties"))) {
			properties.load(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new Algorithm().id(algorithmId).name(properties.getProperty("name"))
				.categories(Arrays.asList(properties.getProperty("categories", "").split(",")))
				.lastVersion(new AlgorithmVersion().id(getAlgorithmLatestVersion(versionIds(algorithmId))));
	}

	@Override
	public List<Algorithm> getAlgorithms(Predicate<Algorithm> predicate) {
		return list(root()).stream().filter(this::existsAlgorithm)
				.sorted().map(this::load).filter(a -> predicate == null || predicate.test(a)).collect(Collectors.toList());
	}

	@Override
	public Optional<Algorithm> getAlgorithm(String algorithmId) {
		return existsAlgorithm(algorithmId) ? Optional.of(load(algorithmId)) : Optional.empty();
	}

	@Override
	public String getAlgorithmDirPath(Object algorithmId, String versionId, String platformId) {
		return versionDir(algorithmId, versionId).resolve("bin").resolve(platformId).toString();
	}

	@Override
	public String getAlgorithmDocFilePath(Object algorithmId, String versionId, String fileName) {
		return versionDir(algorithmId, versionId).resolve("html").resolve(fileName).toString();
	}

	@Override
	public String getAlgorithmLastVersionDocFilePath(Object algorithmId, String fileName) {
		return getAlgorithmDocFilePath(algorithmId, getAlgorithmLatestVersion(versionIds(algorithmId)), fileName);
	}

	@Override
	public AlgorithmConfiguration getAlgorithmConfiguration(String algorithmId, String versionId)
			throws AlgorithmNotFoundException, VersionNotFoundException {
		if (!existsAlgorithmVersion(algorithmId, versionId)) {
			throw new VersionNotFoundException();
		}
		try {
			return new ObjectMapper().readValue(versionDir(algorithmId, versionId).resolve("configuration.json").toFile(),
					AlgorithmConfiguration.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public List<AlgorithmVersion> getAlgorithmVersions(String algorithmId) throws AlgorithmNotFoundException {
		if (!existsAlgorithm(algorithmId)) {
			throw new AlgorithmNotFoundException();
		}
		return versionIds(algorithmId).stream().map(id -> new AlgorithmVersion().id(id)).collect(Collectors.toList());
	}

	@Override
	public Optional<AlgorithmVersion> getAlgorithmVersion(String algorithmId, String versionId)
			throws AlgorithmNotFoundException {
		return existsAlgorithmVersion(algorithmId, versionId) ? Optional.of(new AlgorithmVersion().id(versionId))
				: Optional.empty();
	}

	@Override
	public boolean existsAlgorithm(String algorithmId) {
		return Files.isRegularFile(algorithmDir(algorithmId).resolve("algorithm.properties"));
	}

	@Override
	public boolean existsAlgorithmVersion(String algorithmId, String versionId) throws AlgorithmNotFoundException {
		if (!existsAlgorithm(algorithmId)) {
			throw new AlgorithmNotFoundException();
		}
		return versionIds(algorithmId).contains(versionId);
	}

	@Override
	public boolean validateVersion(String versionId) {
		return versionId != null && versionId.matches("\\d+(\\.\\d+)*");
	}

	@Override
	public String getAlgorithmLatestVersion(List<String> versionIds) {
		return versionIds.stream().max(VERSION_ORDER).orElse(null);
	}
}
